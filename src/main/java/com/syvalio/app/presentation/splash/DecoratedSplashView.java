/*
 * Wraps a SplashView. Each method captures its arguments in a Runnable that repeats the same call
 * on undecoratedView and gives it to threadSpec. No method touches the wrapped view itself, and
 * the call may run after the method returns, so callers cannot expect the result at once.
 */
package com.syvalio.app.presentation.splash;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every SplashView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedSplashView implements SplashView {
    /**
     * The splash screen itself; fixed at construction.
     */
    private final SplashView undecoratedView;
    /**
     * Decides where and when each Runnable runs; shared by every method.
     */
    private final ThreadSpec threadSpec;

    public DecoratedSplashView(SplashView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    /**
     * name is final so it can be captured; a null name is passed on as it is.
     */
    @Override
    public void showName(final String name) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showName(name);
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

    /**
     * When SplashPresenter holds this wrapper, its goToHome from the greeting Timer's thread also
     * goes through threadSpec rather than reaching the screen from that thread.
     */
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
    public void showPromoCodeDialog() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showPromoCodeDialog();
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
     * message is passed on unchanged.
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
