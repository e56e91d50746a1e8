/*
 * Sends the car set through setParams to the car repository's update and then reports success to
 * the stored callback; setParams must precede doLogic.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CarRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Car;

/**
 * Saves the changes of a car.
 */
public class CarUpdateInteractor extends BaseInteractor<CarUpdateInteractor.Callback> {

    private CarRepository carRepository;
    private Car car;

    public CarUpdateInteractor(CarRepository carRepository) {
        this.carRepository = carRepository;
    }

    public void setParams(Car car, Callback callback) {
        this.car = car;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        carRepository.update(car);
        // Reached only when update returns without an exception, so success always follows a
        // completed update call.
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
