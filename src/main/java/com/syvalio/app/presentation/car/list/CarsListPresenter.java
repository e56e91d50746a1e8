/*
 * Each request shows the loader, gives an interactor its params and callback, then hands it to the
 * executor. The callback hides the loader before reporting any outcome, so the loader closes on
 * success, connection error and error alike. setDefaultCard chains into requestCars on success, so
 * the view goes through loading and hiding twice before the refreshed list appears.
 */
package com.syvalio.app.presentation.car.list;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.CarListActiveInteractor;
import com.syvalio.app.domain.interactors.CarSetDefaultInteractor;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.List;

/**
 * Lists the user's cars and makes one of them the default, listing them again afterwards.
 */
public class CarsListPresenter extends BasePresenter<CarsListView> {

    private CarListActiveInteractor carListActiveInteractor;
    private CarSetDefaultInteractor carSetDefaultInteractor;

    public CarsListPresenter(InteractorExecutor executor, CarListActiveInteractor carListActiveInteractor,
                             CarSetDefaultInteractor carSetDefaultInteractor, CarsListView view) {
        super(executor, view);
        this.carListActiveInteractor = carListActiveInteractor;
        this.carSetDefaultInteractor = carSetDefaultInteractor;
    }

    public void requestCars() {
        view.showLoading();
        // setParams must come before executor.execute, since the interactor handed over is the
        // same object just configured.
        carListActiveInteractor.setParams(new CarListActiveInteractor.Callback() {
            @Override
            public void success(List<Car> cars, Car activeCar) {
                view.hideLoading();
                // An empty list selects the empty layout rather than an empty set of rows.
                if (cars.isEmpty()) {
                    view.showNoCars();
                } else {
                    view.showCars(cars);
                }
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
        executor.execute(carListActiveInteractor);
    }

    public void setDefaultCar(Car car) {
        view.showLoading();
        // Only the car's id is sent; nothing else of the Car is read here.
        carSetDefaultInteractor.setParams(car.getId(), new CarSetDefaultInteractor.Callback() {
            @Override
            public void success() {
                view.hideLoading();
                // Lists again so the view shows the new default mark.
                requestCars();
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
        executor.execute(carSetDefaultInteractor);
    }
}
