/*
 * Wraps a SummaryRefuelView. Each method captures its arguments in a Runnable that repeats the
 * call on undecoratedView and gives it to threadSpec. The wrapped view is never called directly
 * from here, and the call may land after the method returns.
 */
package com.syvalio.app.presentation.refuel.summary;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every SummaryRefuelView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedSummaryRefuelView implements SummaryRefuelView {
    /**
     * The real dialog view; set once in the constructor and never replaced.
     */
    private final SummaryRefuelView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedSummaryRefuelView(SummaryRefuelView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void goToHome() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.goToHome();
            }
        });
    }

    @Override
    public void refuelCanceled() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.refuelCanceled();
            }
        });
    }

    /**
     * showLoading and hideLoading are queued separately, so their order on screen follows the
     * order threadSpec runs them in.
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
     * message is final so the Runnable can capture it; it is passed on as given, null included.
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
}
