package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CarRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Car;

import java.util.List;

/**
 * The user's cars and the one to refuel: the car whose schedule is active now, else the default
 * car, else the first one (null for no cars).
 */
public class CarListActiveInteractor extends BaseInteractor<CarListActiveInteractor.Callback> {

    private CarRepository carRepository;

    public CarListActiveInteractor(CarRepository carRepository) {
        this.carRepository = carRepository;
    }

    public void setParams(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        List<Car> cars = carRepository.getAll();
        callback.success(cars, getActiveCar(cars));
    }

    static Car getActiveCar(List<Car> cars) {
        for (Car car : cars) {
            if (car.isActive()) {
                return car;
            }
        }
        for (Car car : cars) {
            if (car.isDefault()) {
                return car;
            }
        }
        return cars.isEmpty() ? null : cars.get(0);
    }

    public interface Callback extends BaseInteractorCallback {
        void success(List<Car> cars, Car activeCar);
    }
}
