/*
 * Wraps a MapView so that each call is handed to a ThreadSpec rather than made on the caller's
 * thread. Every override builds a Runnable that makes the same call with the same arguments on the
 * wrapped view and passes it to threadSpec.execute. The caller regains control once execute
 * returns, and the wrapped view acts whenever the ThreadSpec runs the Runnable. The decorator has
 * no state beyond its two final fields, so one instance can be shared by every caller of the map
 * view.
 */
package com.syvalio.app.presentation.home.map;

import android.location.Location;

import com.syvalio.app.domain.model.GasPrice;
import com.syvalio.app.domain.model.Station;

import java.util.List;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

public class DecoratedMapView implements MapView {

    /**
     * Receives every call once its Runnable runs; this class does no rendering itself.
     */
    private final MapView undecoratedView;
    /**
     * Decides where and when each Runnable runs; no method here calls undecoratedView directly.
     */
    private final ThreadSpec threadSpec;

    /**
     * Neither argument is checked, so a null one only fails when the first view call is made.
     */
    public DecoratedMapView(MapView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    /**
     * The calls are handed to threadSpec in the order they are made; the order the view sees them
     * in is whatever order threadSpec runs them.
     */
    @Override
    public void locationDisable() {

        threadSpec.execute(new Runnable() {

            @Override
            public void run() {

                undecoratedView.locationDisable();
            }
        });
    }

    @Override
    public void unknowLocation() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.unknowLocation();

            }
        });
    }

    /**
     * The Runnable captures the effectively final location parameter, so the view gets the same
     * Location object the caller passed.
     */
    @Override
    public void centerMap(Location location) {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.centerMap(location);

            }
        });
    }

    /**
     * Only the list reference is captured, so any change the caller makes to the list before the
     * Runnable runs is seen by loadMap.
     */
    @Override
    public void loadMap(List<Station> stations) {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.loadMap(stations);

            }
        });
    }

    /**
     * Like loadMap, this gets the caller's list object itself when the Runnable runs.
     */
    @Override
    public void loadList(List<Station> stations) {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.loadList(stations);

            }
        });
    }

    @Override
    public void showMap() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showMap();

            }
        });
    }

    @Override
    public void showList() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showList();

            }
        });
    }

    @Override
    public void showUserLocation() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showUserLocation();

            }
        });
    }

    /**
     * The Station reference is captured as passed; openNavigator and goToRefuel below work the
     * same way.
     */
    @Override
    public void showGasStationDetail(Station station) {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showGasStationDetail(station);

            }
        });
    }

    @Override
    public void openNavigator(Station station) {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.openNavigator(station);

            }
        });
    }

    @Override
    public void goToRefuel(Station station) {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.goToRefuel(station);

            }
        });
    }

    @Override
    public void showErrorNoUserLogued() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showErrorNoUserLogued();
            }
        });
    }

    @Override
    public void hideFilter() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.hideFilter();
            }
        });
    }

    /**
     * The beacon service calls return before the view acts, so the caller cannot know the service
     * has started when this method returns.
     */
    @Override
    public void startBeaconService() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.startBeaconService();
            }
        });
    }

    @Override
    public void stopBeaconService() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.stopBeaconService();
            }
        });
    }

    /**
     * The price list goes to the view by reference, just as the station lists do.
     */
    @Override
    public void updatePrices(List<GasPrice> gasPriceList) {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.updatePrices(gasPriceList);
            }
        });
    }

    @Override
    public void showMessageNoPricesAvailable() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showMessageNoPricesAvailable();
            }
        });
    }

    @Override
    public void hideMessageNoPricesAvailable() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.hideMessageNoPricesAvailable();
            }
        });
    }

    /**
     * The show and hide progress calls are separate Runnables; if both are queued, what shows at
     * the end depends on the order threadSpec runs them.
     */
    @Override
    public void showProgressPrices() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showProgressPrices();
            }
        });
    }

    @Override
    public void hideProgressPrices() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.hideProgressPrices();
            }
        });
    }

    @Override
    public void showNoStationsMessage() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showNoStationsMessage();
            }
        });
    }

    @Override
    public void hideNoStationsMessage() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.hideNoStationsMessage();
            }
        });
    }

    @Override
    public void hideSwipeRefresh() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.hideSwipeRefresh();
            }
        });
    }

    @Override
    public void goToAcceptConditions() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.goToAcceptConditions();
            }
        });
    }

    /**
     * The BaseView methods from here on are wrapped in the same way as the map-specific ones.
     */
    @Override
    public void showLoading() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.showLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.hideLoading();
            }
        });
    }

    @Override
    public void connectionError() {

        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.connectionError();
            }
        });
    }

    /**
     * The parameter is declared final here; the other overrides rely on effectively final capture,
     * which works just as well.
     */
    @Override
    public void error(final String message) {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.error(message);
            }
        });
    }

    /**
     * Like every method here, this returns nothing, so the caller gets no sign that the logout has
     * reached the view.
     */
    @Override
    public void logoutUser() {
        threadSpec.execute(new Runnable() {

            @Override
            public void run() {
                undecoratedView.logoutUser();
            }
        });
    }


}
