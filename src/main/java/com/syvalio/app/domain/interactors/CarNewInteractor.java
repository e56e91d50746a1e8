/*
 * Hands the car given to setParams to the car repository's register and signals success
 * afterwards; setParams must come before doLogic.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CarRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Car;

/**
 * Registers a new car.
 */
public class CarNewInteractor extends BaseInteractor<CarNewInteractor.Callback> {

    private CarRepository carRepository;
    private Car car;

    public CarNewInteractor(CarRepository carRepository) {
        this.carRepository = carRepository;
    }

    public void setParams(Car car, Callback callback) {
        this.car = car;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        carRepository.register(car);
        // Called only after register returns; any exception from it skips this line and propagates
        // out of doLogic.
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
