/*
 * Wraps an AcceptConditionsView so each of its six calls is packed into a Runnable and handed to
 * the ThreadSpec given at construction. That ThreadSpec decides on which thread, and whether, the
 * wrapped view runs the call. With BasePresenter's ThreadSpec, a call from the main thread runs at
 * once. A call from another thread is posted, and dropped if the presenter has been detached by
 * the time it runs.
 */
package com.syvalio.app.presentation.acceptConditions;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every AcceptConditionsView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedAcceptConditionsView implements AcceptConditionsView {
    /**
     * The real screen, reached only through threadSpec.
     */
    private final AcceptConditionsView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedAcceptConditionsView(AcceptConditionsView undecoratedView, ThreadSpec threadSpec) {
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
    public void goToLogin() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.goToLogin();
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
                undecoratedView.error(message);
            }
        });
    }
}
