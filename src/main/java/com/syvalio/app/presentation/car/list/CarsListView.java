/*
 * The presenter calls showCars only with a non-empty list and showNoCars otherwise; loading and
 * error calls come from BaseView.
 */
package com.syvalio.app.presentation.car.list;

import com.syvalio.app.domain.model.Car;
import com.syvalio.app.presentation.base.BaseView;

import java.util.List;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The user's cars, the default one marked.
 */
@ThreadDecoratedView
public interface CarsListView extends BaseView {
    void showCars(List<Car> cars);

    void showNoCars();
}
