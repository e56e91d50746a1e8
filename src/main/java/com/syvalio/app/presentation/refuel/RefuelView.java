package com.syvalio.app.presentation.refuel;

import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.presentation.base.BaseAuthView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The refuel screen as RefuelPresenter drives it. DecoratedRefuelView forwards each method through
 * a ThreadSpec.
 */
@ThreadDecoratedView
interface RefuelView extends BaseAuthView {
    void fillStation(Station station);

    void enableManualPrice();

    void disableManualPrice();

    void setManualQuantity(int qtty);

    void fillSelectedCar(Car car);

    void showListCars(String[] cars);

    void fillSelectedPayCard(String payCard);

    void showListPayCards(String[] payCards);

    /**
     * The fuel's name, then its price without the unit.
     */
    void fillGasPrice(String gas, String price);

    void showListGasPrice(String[] priceGasList);

    /**
     * Index of the pump in the station's fuelling points.
     */
    void setPump(int pump);

    void paymentSucess(String transactionId);

    void showWarningFuel();

    void showWarningSelecteFuellingPoint();

    void showMessageCurrentFuellingPoint(int num);

    void showErrorNoCars();

    void showErrorNoPayCards();

    void showErrorNoFuelSelected();

    void showErrorAmount();

    void showErrorFuellingPointNoSelected();

    void showErrorNoResponseFromStation();

    void goToLogin();

    void goToCalling(Station station);

    void showErrorEmptyBillingField();
}
