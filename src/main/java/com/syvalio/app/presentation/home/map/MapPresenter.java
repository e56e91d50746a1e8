/*
 * Coordinates the map screen: it fetches the user's location, then the station list for that
 * location and the current filter, and pushes the results to a MapView. Station prices are loaded
 * when a station is picked. Results arrive through interactor callbacks run by the executor, so
 * map drawing and location display are gated on flags set both by those callbacks and by
 * mapIsReady, and whichever arrives last triggers the drawing. start registers the presenter with
 * ObservableLocationEnable and finish removes it; while registered, a true notification
 * re-requests the location.
 */
package com.syvalio.app.presentation.home.map;

import android.location.Location;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.GetLocationInteractor;
import com.syvalio.app.domain.interactors.GetUserInteractor;
import com.syvalio.app.domain.interactors.StationPricesInteractor;
import com.syvalio.app.domain.interactors.StationsListInteractor;
import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.domain.model.GasPrice;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.utils.ObservableLocationEnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

class MapPresenter extends BasePresenter<MapView> implements Observer {

    private StationsListInteractor stationsListInteractor;
    private GetLocationInteractor getLocationInteractor;
    private GetUserInteractor getUserInteractor;
    private StationPricesInteractor stationPricesInteractor;
    private Location userLocation;
    private List<Station> stationList;
    /**
     * Whether the list rather than the map is shown; toggled by the list button and set by
     * searches and by price ordering.
     */
    private boolean isListVisible = false;
    private boolean isMapReady = false;
    private boolean userLocationReady = false;
    private boolean gasStationReady = false;
    private boolean isUserLogged = false;
    /**
     * Makes locationDisable notify the view at most once for the life of this presenter.
     */
    private boolean locationDisableMessageShowed = false;
    /**
     * True until the first location request, so the loading indicator is shown only once and not
     * on refreshes.
     */
    private boolean showLoading = true;
    private Station selectedStation;
    /**
     * Last filter used; location callbacks reuse it, so a new location reloads stations with the
     * same filter.
     */
    private FilterStation filterStation = new FilterStation();

    MapPresenter(InteractorExecutor executor, StationsListInteractor stationsListInteractor,
                 GetLocationInteractor getLocationInteractor, GetUserInteractor getUserInteractor,
                 StationPricesInteractor stationPricesInteractor, MapView view) {
        super(executor, view);
        this.stationsListInteractor = stationsListInteractor;
        this.getLocationInteractor = getLocationInteractor;
        this.getUserInteractor = getUserInteractor;
        this.stationPricesInteractor = stationPricesInteractor;
    }

    /**
     * Draws stations only when both the map and the station list are ready; it is called from both
     * sides, so either order of arrival works.
     */
    private void loadMap() {
        if (isMapReady && gasStationReady)
            view.loadMap(stationList);
    }

    /**
     * userLocationReady can be true with a null location when location is disabled; in that case
     * the view is told the location is unknown instead of being centered.
     */
    private void showUserLocation() {
        if (isMapReady && userLocationReady) {
            if (userLocation == null) {
                view.unknowLocation();
            } else {
                view.showUserLocation();
                view.centerMap(userLocation);
            }
        }
    }

    public void requestUserLocation(final boolean refresh) {
        if (showLoading) {
            showLoading = false;
            view.showLoading();
        }
        getLocationInteractor.setParams(refresh, new GetLocationInteractor.Callback() {
            @Override
            public void onReceiveLocation(Location location) {
                // A refresh that returns the same coordinates skips the reload and only stops the
                // swipe spinner. The first fix always counts as different because userLocation
                // starts null.
                if (areLocationsDifferent(userLocation, location)) {
                    userLocation = location;
                    userLocationReady = true;
                    showUserLocation();
                    requestGasStation(filterStation);
                } else {
                    view.hideSwipeRefresh();
                }
            }

            @Override
            public void locationDisable() {
                if (!locationDisableMessageShowed) {
                    locationDisableMessageShowed = true;
                    view.locationDisable();
                }
                // Marked ready even without a location, so showUserLocation reports it as unknown
                // and stations are still requested with a null location.
                userLocationReady = true;
                showUserLocation();
                requestGasStation(filterStation);
            }
        });
        executor.execute(getLocationInteractor);
    }

    /**
     * Either side being null counts as different, even when both are null. Otherwise coordinates
     * use exact double equality, so a change from 40.41680 to 40.41681 counts.
     */
    private boolean areLocationsDifferent(Location location, Location anotherLocation) {
        return (location == null || anotherLocation == null || location.getLatitude() != anotherLocation.getLatitude()
                || location.getLongitude() != anotherLocation.getLongitude());
    }

    private void requestStationPrices(long stationId) {
        // Calls stopInteractors on the executor before queuing the price request, and resets the
        // message and progress state so an earlier station's result is not left showing.
        executor.stopInteractors();
        view.hideMessageNoPricesAvailable();
        view.showProgressPrices();
        stationPricesInteractor.setParams(stationId, new StationPricesInteractor.Callback() {
            @Override
            public void success(List<GasPrice> gasPrices) {
                view.hideProgressPrices();
                // A null or empty price list shows the no-prices message; otherwise the prices are
                // stored on selectedStation and read back from it for the view.
                if (gasPrices != null && gasPrices.size() > 0) {
                    selectedStation.setGasData(gasPrices);
                    view.updatePrices(selectedStation.getGasData());
                } else
                    view.showMessageNoPricesAvailable();
            }

            @Override
            public void connectionError() {
                view.showMessageNoPricesAvailable();
                view.hideProgressPrices();
            }

            @Override
            public void tokenInvalidError() {
                // An invalid token logs the user out instead of showing the no-prices message.
                view.logoutUser();
                view.hideProgressPrices();
            }

            @Override
            public void error(String msg) {
                view.showMessageNoPricesAvailable();
                view.hideProgressPrices();
            }
        });
        executor.execute(stationPricesInteractor);
    }


    @Override
    public void update(Observable observable, Object enableLocation) {
        // The argument is unboxed as a boolean, so notifications must carry a Boolean; false does
        // nothing here.
        boolean allow = (boolean) enableLocation;
        if (allow)
            requestUserLocation(false);
    }

    public void start(final boolean locationAllow) {
        // Must be balanced by finish, or the shared observable keeps a reference to this
        // presenter.
        ObservableLocationEnable.getInstance().addObserver(this);
        if (locationAllow)
            requestUserLocation(false);
        else {
            // Without location permission, stations are requested at once with whatever
            // userLocation holds, which is null on the first start.
            requestGasStation(filterStation);
            if (userLocation == null)
                view.unknowLocation();
        }

        getUserInteractor.setCallback(new GetUserInteractor.Callback() {
            @Override
            public void success(User user) {
                isUserLogged = true;
                // locationAllow is captured from the start call, so the beacon service follows the
                // permission state at start time, not later changes.
                if (locationAllow)
                    view.startBeaconService();
                else
                    view.stopBeaconService();
            }

            @Override
            public void connectionError() {
                //not showed
            }

            @Override
            public void userNotLogued() {
                // isUserLogged stays false until success runs, so onClickRefuel shows the
                // not-logged error until then.
                isUserLogged = false;
            }

            @Override
            public void conditionsNotAccepted() {
                view.goToAcceptConditions();
            }

            @Override
            public void error(String msg) {
              //not showed
            }
        });
        executor.execute(getUserInteractor);
    }

    public void finish() {
        ObservableLocationEnable.getInstance().deleteObserver(this);
    }

    public void requestGasStation(final FilterStation filterStation) {
        view.hideFilter();
        this.filterStation = filterStation;
        // Passes the current userLocation, possibly null, and the value 20000 together with the
        // filter.
        stationsListInteractor.setParams(filterStation, userLocation, 20000, new StationsListInteractor.Callback() {
            @Override
            public void success(List<Station> stationList) {
                view.hideLoading();
                gasStationReady = true;
                MapPresenter.this.stationList = stationList;
                loadMap();
                view.loadList(stationList);
                // Ordering by price switches straight to the list view.
                if (filterStation.isOrderByPrice()) {
                    view.showList();
                    isListVisible = true;
                }
                if (stationList.size() == 0) {
                    view.showNoStationsMessage();
                } else {
                    view.hideNoStationsMessage();
                }
                view.hideSwipeRefresh();
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.hideSwipeRefresh();
                view.connectionError();
            }

            @Override
            public void error(String msg) {
                view.hideLoading();
                view.hideSwipeRefresh();
                view.error(msg);
            }
        });
        executor.execute(stationsListInteractor, false);
    }

    public void onClickMapListButton() {
        if (isListVisible) {
            view.showMap();
        } else {
            view.showList();
        }
        // The flag is toggled after acting, so it tracks what is now shown.
        isListVisible = !isListVisible;
    }

    public void mapIsReady() {
        // Replays both gated steps in case the location or the stations arrived before the map.
        isMapReady = true;
        showUserLocation();
        loadMap();
    }

    public void searchGasStation(String searchText) {
        // Marks the list as visible without calling showList; search results go to the list only.
        isListVisible = true;
        List<Station> searchList = new ArrayList<>();
        for (int i = 0; i < stationList.size(); i++) {
            Station station = stationList.get(i);
            // Case-insensitive substring match on name, address, country and state, run over the
            // full loaded list rather than the previous result; for example "main" matches an
            // address "12 MAIN ST". An empty search matches every station.
            if (station.getName().toUpperCase().contains(searchText.toUpperCase()) ||
                    station.getAddressNotNull().toUpperCase().contains(searchText.toUpperCase()) ||
                    station.getCountryNotNull().toUpperCase().contains(searchText.toUpperCase()) ||
                    station.getStateNotNull().toUpperCase().contains(searchText.toUpperCase())) {
                searchList.add(station);
            }
        }
        view.loadList(searchList);
    }

    public void resetListGasStation() {
        // Restores the full list from the last successful station request.
        view.loadList(stationList);
    }

    public void onClickGasStation(long stationId) {
        view.showMap();
        isListVisible = false;
        // Linear search for the first station with that id. With no match, the map is still shown
        // and selectedStation keeps its old value.
        for (int i = 0; i < stationList.size(); i++) {
            Station station = stationList.get(i);
            if (station.getIdStation() == stationId) {
                selectedStation = station;
                view.showGasStationDetail(station);
                requestStationPrices(station.getIdStation());
                break;
            }
        }
    }

    public void onClickRefuel() {
        // Depends on isUserLogged, which only the user interactor callback set up in start
        // changes.
        if (isUserLogged)
            view.goToRefuel(selectedStation);
        else
            view.showErrorNoUserLogued();
    }

    public void onClickNavigation() {
        // selectedStation is null until a station has been tapped.
        view.openNavigator(selectedStation);
    }
}
