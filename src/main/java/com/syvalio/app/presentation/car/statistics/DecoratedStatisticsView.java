/*
 * Wraps a StatisticsView and routes each call through threadSpec.execute as a Runnable that calls
 * the same method on the wrapped view with the same arguments. No value comes back and no state is
 * kept beyond the two constructor references. The wrapped view acts only when threadSpec runs the
 * Runnable.
 */
package com.syvalio.app.presentation.car.statistics;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every StatisticsView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedStatisticsView implements StatisticsView {
    private final StatisticsView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedStatisticsView(StatisticsView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void showMonth(final int month, final int year) {
        // month and year are primitives, so their values are fixed at call time. No range check
        // happens here, so month arrives exactly as the presenter's 1-based number.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showMonth(month, year);
            }
        });
    }

    @Override
    public void showSummary(final int liters, final int km, final float averageConsumption) {
        // The float average passes through unchanged, without rounding.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showSummary(liters, km, averageConsumption);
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
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // message is handed on unchanged, null included.
                undecoratedView.error(message);
            }
        });
    }
}
