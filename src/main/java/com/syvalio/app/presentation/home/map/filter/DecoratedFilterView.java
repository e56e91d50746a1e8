/*
 * Queues each FilterView call as a Runnable on threadSpec instead of calling undecoratedView
 * directly, so callers on any thread can use the view. Each method only builds and hands over the
 * task and then returns.
 */
package com.syvalio.app.presentation.home.map.filter;

import com.syvalio.app.domain.model.FilterStation;
import java.util.LinkedHashMap;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every FilterView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedFilterView implements FilterView {
    /**
     * The real filter view; this class reaches it only inside the queued Runnables.
     */
    private final FilterView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedFilterView(FilterView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void listBrands(final LinkedHashMap<String, String> brands) {
        // brands is captured by reference and not copied, so the view sees the map as it is when
        // the task runs.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.listBrands(brands);
            }
        });
    }

    @Override
    public void listGasTypes(final LinkedHashMap<String, String> gasTypes) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.listGasTypes(gasTypes);
            }
        });
    }

    @Override
    public void filterStations(final FilterStation filterStation, final boolean isFilterApplied) {
        // Both arguments are final so the Runnable can capture them; isFilterApplied is passed on
        // exactly as given.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.filterStations(filterStation, isFilterApplied);
            }
        });
    }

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

    @Override
    public void error(final String message) {
        // A null or empty message passes through unchanged; the undecorated view decides how to
        // show it.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.error(message);
            }
        });
    }
}
