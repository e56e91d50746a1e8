/*
 * Loads one car's month summary from the car repository for the month and year given to setParams.
 * It has the summary compute its consumption figures, then hands the result to the callback.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CarRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.MonthSummary;

/**
 * A car's summary of one month (1 to 12), with its totals and average already computed.
 */
public class CarStatisticsInteractor extends BaseInteractor<CarStatisticsInteractor.Callback> {

    private CarRepository carRepository;
    private int idCar;
    private int month;
    private int year;

    public CarStatisticsInteractor(CarRepository carRepository) {
        this.carRepository = carRepository;
    }

    /**
     * The month and year are passed through as given; no range is checked here.
     */
    public void setParams(int idCar, int month, int year, Callback callback) {
        this.idCar = idCar;
        this.month = month;
        this.year = year;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        MonthSummary monthSummary = carRepository.getStatistics(idCar, month, year);
        // Done here, before success, so the receiver gets a summary whose derived figures are
        // already filled in.
        monthSummary.calculateConsumptions();
        callback.success(monthSummary);
    }

    public interface Callback extends BaseInteractorCallback {
        void success(MonthSummary monthSummary);
    }
}
