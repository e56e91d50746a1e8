/*
 * Implements every RefuelView method as a method that does nothing. A caller can hold this object
 * in place of a real refuel view, and any call it makes then returns at once with no effect and no
 * error. This applies to every method, including navigation, loading and errors.
 */
package com.syvalio.app.presentation.refuel;

import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.Station;

/**
 * Holds no state, so one instance can serve any number of callers.
 */
public class NullRefuelView implements RefuelView {

    @Override
    public void fillStation(Station station) {

    }

    @Override
    public void enableManualPrice() {

    }

    @Override
    public void disableManualPrice() {

    }

    @Override
    public void setManualQuantity(int qtty) {

    }


    @Override
    public void fillSelectedCar(Car car) {

    }

    @Override
    public void showListCars(String[] cars) {

    }

    @Override
    public void fillSelectedPayCard(String payCard) {

    }

    @Override
    public void showListPayCards(String[] payCardList) {

    }

    /**
     * Parameter names differ from other RefuelView implementations, but the interface alone fixes
     * the types and order of the arguments.
     */
    @Override
    public void fillGasPrice(String fuelTypeName, String formattedUnitPrice) {

    }

    @Override
    public void showListGasPrice(String[] priceGasList) {

    }

    @Override
    public void setPump(int num) {

    }

    @Override
    public void paymentSucess(String transactionId) {

    }

    @Override
    public void showWarningFuel() {

    }

    @Override
    public void showMessageCurrentFuellingPoint(int num) {

    }

    @Override
    public void showErrorNoCars() {

    }

    @Override
    public void showErrorNoPayCards() {

    }

    @Override
    public void goToLogin() {

    }

    /**
     * A navigation request is dropped too, so nothing opens while this view is in use.
     */
    @Override
    public void goToCalling(Station station) {

    }


    @Override
    public void showErrorEmptyBillingField() {

    }

    @Override
    public void showWarningSelecteFuellingPoint() {

    }

    @Override
    public void showErrorNoFuelSelected() {

    }

    @Override
    public void showErrorAmount() {

    }

    @Override
    public void showErrorFuellingPointNoSelected() {

    }

    /**
     * Error messages are ignored, null or not.
     */
    @Override
    public void error(String msg) {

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
    public void showErrorNoResponseFromStation() {

    }

    /**
     * Even a logout request has no effect here.
     */
    @Override
    public void logoutUser() {

    }
}
