/*
 * Calls the car form screen receives from its presenter: which mode to show, data to fill, the gas
 * type choices, one call per invalid field and one per finished request.
 */
package com.syvalio.app.presentation.car.edit;

import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.CarUsage;
import com.syvalio.app.presentation.base.BaseView;

import java.util.LinkedHashMap;
import java.util.List;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The car form: a new car, or the data of an existing car to save or delete.
 */
@ThreadDecoratedView
public interface CarEditView extends BaseView {
    void setNewCarMode();

    void setUpdateMode();

    void registerSuccess();

    void plateWrong();

    void brandEmpty();

    void modelEmpty();

    void defaultAmountEmpty();

    void gasTypeEmpty();

    /**
     * Receives gas types as a LinkedHashMap, whose iteration follows insertion order.
     */
    void listGasTypes(LinkedHashMap<String, String> gasTypes);

    void deleteSuccess();

    void fillData(String plate, String brand, String model, int tank, int km, float consumption,
                  int defaultRefuelAmount, List<CarUsage> carUsage);

    void onUpdateFinish(Car car);
}
