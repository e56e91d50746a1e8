/*
 * Implements every MapView method as an empty body, including showLoading, hideLoading,
 * logoutUser, connectionError and error from its supertypes. Any call on it has no effect, and
 * since all methods are void it returns nothing.
 */
package com.syvalio.app.presentation.home.map;

import android.location.Location;

import com.syvalio.app.domain.model.GasPrice;
import com.syvalio.app.domain.model.Station;

import java.util.List;

public class NullMapView implements MapView {
    @Override
    public void centerMap(Location userLocation) {

    }

    /**
     * connectionError and error are required by MapView's supertypes, not declared in MapView
     * itself.
     */
    @Override
    public void connectionError() {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void loadMap(List<Station> stationList) {

    }

    @Override
    public void locationDisable() {

    }

    @Override
    public void unknowLocation() {

    }

    @Override
    public void showUserLocation() {

    }

    @Override
    public void showMap() {

    }

    @Override
    public void showList() {

    }

    @Override
    public void loadList(List<Station> stationList) {

    }

    @Override
    public void showNoStationsMessage() {

    }

    @Override
    public void hideNoStationsMessage() {

    }

    @Override
    public void showGasStationDetail(Station station) {

    }

    @Override
    public void hideFilter() {

    }

    @Override
    public void showProgressPrices() {

    }

    @Override
    public void updatePrices(List<GasPrice> gasPriceList) {

    }

    @Override
    public void showMessageNoPricesAvailable() {

    }

    @Override
    public void hideMessageNoPricesAvailable() {

    }

    @Override
    public void hideProgressPrices() {

    }

    @Override
    public void showErrorNoUserLogued() {

    }

    /**
     * showLoading, hideLoading and logoutUser are likewise inherited requirements; with empty
     * bodies, MapPresenter's loading and logout calls produce no visible result.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void logoutUser() {

    }

    /**
     * The beacon, refuel, conditions and navigation calls also do nothing, so no service or other
     * screen is started through this view.
     */
    @Override
    public void startBeaconService() {

    }

    @Override
    public void stopBeaconService() {

    }

    @Override
    public void goToRefuel(Station selectedStation) {

    }

    @Override
    public void goToAcceptConditions() {

    }

    @Override
    public void hideSwipeRefresh() {

    }

    @Override
    public void openNavigator(Station station) {

    }
}
