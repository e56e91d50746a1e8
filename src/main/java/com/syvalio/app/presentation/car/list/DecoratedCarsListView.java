/*
 * Wraps a CarsListView and routes each call through threadSpec.execute as a Runnable that calls
 * the same method on the wrapped view with the same arguments. It keeps no state beyond the two
 * references given to its constructor and returns nothing to the caller. Whatever the wrapped view
 * does happens whenever threadSpec runs the Runnable.
 */
package com.syvalio.app.presentation.car.list;

import com.syvalio.app.domain.model.Car;

import java.util.List;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every CarsListView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedCarsListView implements CarsListView {
    private final CarsListView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedCarsListView(CarsListView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void showCars(final List<Car> cars) {
        // The list is captured, not copied; if the caller changes it before the Runnable runs, the
        // wrapped view draws the changed list.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showCars(cars);
            }
        });
    }

    @Override
    public void showNoCars() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showNoCars();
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
        // message is handed on unchanged, null included.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.error(message);
            }
        });
    }
}
