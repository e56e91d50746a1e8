/*
 * Forwards a car id to the car repository's setDefault and reports success once that call returns;
 * the id and callback come from setParams, which is called first.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CarRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

/**
 * Makes a car the user's default one.
 */
public class CarSetDefaultInteractor extends BaseInteractor<CarSetDefaultInteractor.Callback> {

    private CarRepository carRepository;
    /**
     * A primitive int, so it is never null; it keeps the value of the last setParams call between
     * runs.
     */
    private int idCar;

    public CarSetDefaultInteractor(CarRepository carRepository) {
        this.carRepository = carRepository;
    }

    public void setParams(int idCar, Callback callback) {
        this.idCar = idCar;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        carRepository.setDefault(idCar);
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
