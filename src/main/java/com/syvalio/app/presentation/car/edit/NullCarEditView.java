/*
 * Implements CarEditView with an empty body for every method, so any call returns at once, reads
 * none of its arguments and changes nothing. It holds no fields, so one instance can serve any
 * number of callers.
 */
package com.syvalio.app.presentation.car.edit;

import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.CarUsage;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Ignores every call; stands in for a detached CarEditView.
 */
public class NullCarEditView implements CarEditView {

    @Override
    public void setNewCarMode() {
    }

    @Override
    public void setUpdateMode() {
    }

    @Override
    public void registerSuccess() {
    }

    @Override
    public void plateWrong() {
    }

    @Override
    public void brandEmpty() {
    }

    @Override
    public void modelEmpty() {
    }

    @Override
    public void defaultAmountEmpty() {
    }

    @Override
    public void gasTypeEmpty() {
    }

    @Override
    public void listGasTypes(LinkedHashMap<String, String> gasTypes) {
    }

    @Override
    public void deleteSuccess() {
    }

    /**
     * All eight values, carUsage included, are ignored, so null lists or zero figures pass without
     * effect.
     */
    @Override
    public void fillData(String plate, String brand, String model, int tank, int km, float consumption, int defaultRefuelAmount, List<CarUsage> carUsage) {
    }

    @Override
    public void onUpdateFinish(Car car) {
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
