/*
 * Gives every CarsListView method an empty body and keeps no fields, so any call, with any list or
 * message, returns at once and has no effect.
 */
package com.syvalio.app.presentation.car.list;

import com.syvalio.app.domain.model.Car;

import java.util.List;

/**
 * Ignores every call; stands in for a detached CarsListView.
 */
public class NullCarsListView implements CarsListView {

    @Override
    public void showCars(List<Car> cars) {
    }

    @Override
    public void showNoCars() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void connectionError() {
    }

    @Override
    public void error(String message) {
    }
}
