/*
 * Drives the car form screen. start() sets the view's mode from whether a car was given, fills the
 * form for an existing car, then loads the gas types. onCreate and onUpdate first run isValid,
 * which reports bad fields to the view, then build a Car with toCar and pass it to the create or
 * update interactor; onDelete passes the given car to the delete interactor. Each request shows
 * loading, and every callback hides it before reporting success, a connection error or a message.
 * Each interactor gets its car and callback from setParams just before executor.execute runs it.
 */
package com.syvalio.app.presentation.car.edit;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.CarDeleteInteractor;
import com.syvalio.app.domain.interactors.CarNewInteractor;
import com.syvalio.app.domain.interactors.CarUpdateInteractor;
import com.syvalio.app.domain.interactors.GasTypeListInteractor;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.CarUsage;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.utils.TextValidator;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The car form: offers the server's gas types, checks the fields and registers a new car, or
 * saves or deletes the car it was given. Plate, tank, km and consumption may be empty (the
 * sign-up's light form hides them); brand, model and gas type are required, and so is the amount
 * unless the tank is filled.
 */
public class CarEditPresenter extends BasePresenter<CarEditView> {

    private CarNewInteractor carNewInteractor;
    private GasTypeListInteractor gasTypeListInteractor;
    private CarDeleteInteractor carDeleteInteractor;
    private CarUpdateInteractor carUpdateInteractor;
    /**
     * The car being edited, or null for a new one; start() picks the mode from it, onUpdate reads
     * its default flag and onDelete sends it.
     */
    private Car car;

    public CarEditPresenter(InteractorExecutor executor, CarNewInteractor carNewInteractor,
                            GasTypeListInteractor gasTypeListInteractor, CarDeleteInteractor carDeleteInteractor,
                            CarUpdateInteractor carUpdateInteractor, Car car, CarEditView view) {
        super(executor, view);
        this.carNewInteractor = carNewInteractor;
        this.gasTypeListInteractor = gasTypeListInteractor;
        this.carDeleteInteractor = carDeleteInteractor;
        this.carUpdateInteractor = carUpdateInteractor;
        this.car = car;
    }

    public void start() {
        if (car == null) {
            view.setNewCarMode();
        } else {
            view.setUpdateMode();
            // Passes the stored values of the car straight to the form, including its usage list.
            view.fillData(car.getPlate(), car.getBrand(), car.getModel(), car.getTankCapacity(), car.getKilometers(),
                    car.getGasConsumption(), car.getDefaultAmount(), car.getCarUsageList());
        }
        // Gas types load in both modes, after the mode and data are set.
        view.showLoading();
        gasTypeListInteractor.setParams(new GasTypeListInteractor.Callback() {
            @Override
            public void success(LinkedHashMap<String, String> gasTypes) {
                view.hideLoading();
                // A LinkedHashMap keeps its insertion order, so the choices reach the view in the
                // order the interactor built them.
                view.listGasTypes(gasTypes);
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
        // The interactor runs with the callback set just above.
        executor.execute(gasTypeListInteractor);
    }

    public void onCreate(String plate, String brand, String model, String tank, String gasType, String km,
                         String consumption, int amount, boolean fillTank, List<CarUsage> carUsages) {
        // With any invalid field nothing is sent and no loading shows; isValid has already told
        // the view what is wrong.
        if (!isValid(plate, brand, model, gasType, amount, fillTank)) {
            return;
        }
        view.showLoading();
        // The create callback only reports success; no Car is handed back to the view.
        carNewInteractor.setParams(toCar(plate, brand, model, tank, gasType, km, consumption, amount, fillTank,
                carUsages), new CarNewInteractor.Callback() {
            @Override
            public void success() {
                view.hideLoading();
                view.registerSuccess();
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
        executor.execute(carNewInteractor);
    }

    /**
     * The saved car keeps being the default one if it was.
     */
    public void onUpdate(int carId, String plate, String brand, String model, String tank, String gasType, String km,
                         String consumption, int amount, boolean fillTank, List<CarUsage> carUsages) {
        if (!isValid(plate, brand, model, gasType, amount, fillTank)) {
            return;
        }
        // carId comes from the caller rather than from car, and is set after toCar because that
        // Car constructor takes no id.
        final Car updatedCar = toCar(plate, brand, model, tank, gasType, km, consumption, amount, fillTank, carUsages);
        updatedCar.setId(carId);
        // Reads car, so car must not be null when onUpdate is called.
        updatedCar.setDefault(car.isDefault());
        view.showLoading();
        carUpdateInteractor.setParams(updatedCar, new CarUpdateInteractor.Callback() {
            @Override
            public void success() {
                view.hideLoading();
                // The view gets the Car that was sent, with its id and default flag.
                view.onUpdateFinish(updatedCar);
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
        executor.execute(carUpdateInteractor);
    }

    /**
     * Sends the car given to the constructor, not any values from the form.
     */
    public void onDelete() {
        view.showLoading();
        carDeleteInteractor.setParams(car, new CarDeleteInteractor.Callback() {
            @Override
            public void success() {
                view.hideLoading();
                view.deleteSuccess();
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
        executor.execute(carDeleteInteractor);
    }

    /**
     * Marks every wrong field, not only the first.
     */
    private boolean isValid(String plate, String brand, String model, String gasType, int amount, boolean fillTank) {
        boolean valid = true;
        // Only PLATE_WRONG rejects the plate; any other result of isPlateValid is accepted.
        if (TextValidator.isPlateValid(plate) == TextValidator.PLATE_WRONG) {
            view.plateWrong();
            valid = false;
        }
        if (TextValidator.isEmpty(brand)) {
            view.brandEmpty();
            valid = false;
        }
        if (TextValidator.isEmpty(model)) {
            view.modelEmpty();
            valid = false;
        }
        // Only null counts as missing here; toCar later parses this text with Integer.parseInt.
        if (gasType == null) {
            view.gasTypeEmpty();
            valid = false;
        }
        // The amount is checked only when the tank is not filled: fillTank true with amount 0
        // passes, fillTank false with 0 or -5 fails.
        if (!fillTank && amount <= 0) {
            view.defaultAmountEmpty();
            valid = false;
        }
        return valid;
    }

    /**
     * Empty numbers count as 0, and so does a consumption of a lone separator. Filling the tank
     * is sent as an amount of 0.
     */
    private Car toCar(String plate, String brand, String model, String tank, String gasType, String km,
                      String consumption, int amount, boolean fillTank, List<CarUsage> carUsages) {
        float gasConsumption = 0;
        try {
            // A comma decimal is read as a dot, so "5,4" gives 5.4f and "5.4" stays 5.4f.
            gasConsumption = Float.parseFloat(consumption.replace(',', '.'));
        } catch (NumberFormatException e) {
            // Empty, or only "." or ","
        }
        // Text fields are trimmed; with fillTank true an amount of 40 is stored as 0.
        return new Car(plate.trim(), brand.trim(), model.trim(), toInt(tank), Integer.parseInt(gasType), gasConsumption,
                toInt(km), fillTank ? 0 : amount, carUsages);
    }

    private static int toInt(String number) {
        // Trims before parsing, so " 45 " gives 45; an empty value gives 0 without parsing, while
        // text that is not a whole number, such as "45.5", makes Integer.parseInt throw
        // NumberFormatException.
        return TextValidator.isEmpty(number) ? 0 : Integer.parseInt(number.trim());
    }
}
