/*
 * Passes the car stored by setParams to the car repository's delete and then calls success on the
 * stored callback; both must be set before doLogic runs.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CarRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Car;

/**
 * Deletes a car.
 */
public class CarDeleteInteractor extends BaseInteractor<CarDeleteInteractor.Callback> {

    private CarRepository carRepository;
    private Car car;

    public CarDeleteInteractor(CarRepository carRepository) {
        this.carRepository = carRepository;
    }

    public void setParams(Car car, Callback callback) {
        this.car = car;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        carRepository.delete(car);
        // Only reached when delete returns normally, so a thrown exception never reports success.
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
