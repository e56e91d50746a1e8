/*
 * Defines the screen operations MapPresenter calls to show the map, station list, station details,
 * prices and messages. Loading, logout and error calls come from its supertypes, as NullMapView's
 * extra overrides show.
 */
package com.syvalio.app.presentation.home.map;

import android.location.Location;

import com.syvalio.app.domain.model.GasPrice;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.presentation.base.BaseAuthView;

import java.util.List;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

@ThreadDecoratedView
interface MapView extends BaseAuthView {

    void centerMap(Location userLocation);

    void loadMap(List<Station> stationList);

    void locationDisable();

    /**
     * Called when location is ready but there is no fix, and when stations load without location
     * permission and no location is known.
     */
    void unknowLocation();

    void showUserLocation();

    void showMap();

    void showList();

    void loadList(List<Station> stationList);

    void showNoStationsMessage();

    void hideNoStationsMessage();

    void showGasStationDetail(Station station);

    void hideFilter();

    void showProgressPrices();

    void updatePrices(List<GasPrice> gasPriceList);

    void showMessageNoPricesAvailable();

    void hideMessageNoPricesAvailable();

    void hideProgressPrices();

    void showErrorNoUserLogued();

    void startBeaconService();

    void stopBeaconService();

    void goToRefuel(Station selectedStation);

    void goToAcceptConditions();

    /**
     * Called after every outcome of a station request, and when a refreshed location is unchanged.
     */
    void hideSwipeRefresh();

    void openNavigator(Station station);
}
