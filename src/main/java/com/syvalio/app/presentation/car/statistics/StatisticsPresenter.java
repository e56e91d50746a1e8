/*
 * Reads today's month and year, shows them at once, then asks the statistics interactor for this
 * car and that month and passes the summary on to the view. The loader is hidden first in every
 * callback outcome.
 */
package com.syvalio.app.presentation.car.statistics;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.CarStatisticsInteractor;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.MonthSummary;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.Calendar;

/**
 * Shows a car's figures of the current month.
 */
public class StatisticsPresenter extends BasePresenter<StatisticsView> {

    private CarStatisticsInteractor carStatisticsInteractor;
    private Car car;

    public StatisticsPresenter(InteractorExecutor executor, CarStatisticsInteractor carStatisticsInteractor, Car car,
                               StatisticsView view) {
        super(executor, view);
        this.carStatisticsInteractor = carStatisticsInteractor;
        this.car = car;
    }

    public void start() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so +1 turns 0 into 1; the same 1-based month goes to both
        // the view and the interactor.
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        view.showMonth(month, year);
        view.showLoading();
        // setParams comes before execute, since the executor runs this same configured interactor.
        carStatisticsInteractor.setParams(car.getId(), month, year, new CarStatisticsInteractor.Callback() {
            @Override
            public void success(MonthSummary monthSummary) {
                view.hideLoading();
                // Monthly consumption becomes the litres figure, and monthly distance becomes the
                // kilometres figure.
                view.showSummary(monthSummary.getMonthConsumption(), monthSummary.getDistanceMonth(),
                        monthSummary.getAverageConsumption());
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(carStatisticsInteractor);
    }
}
