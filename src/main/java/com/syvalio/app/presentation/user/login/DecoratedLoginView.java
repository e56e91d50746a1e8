/*
 * Wraps another LoginView so that every callback, including those inherited from BaseView, is
 * packed into a Runnable and handed to a ThreadSpec instead of being called directly. The wrapped
 * view then receives the same call with the same argument, on whatever thread and at whatever time
 * the ThreadSpec runs that Runnable. The wrapper keeps no state beyond the two references set in
 * the constructor.
 */
package com.syvalio.app.presentation.user.login;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

public class DecoratedLoginView implements  LoginView{
    /**
     * The view that does the real work; each method below only forwards to it.
     */
    private final LoginView undecoratedView;
    /**
     * Decides where each forwarded call runs; no method here reaches the wrapped view except
     * through this.
     */
    private final ThreadSpec threadSpec;

    /**
     * Both references are stored as given and are final, so the pairing cannot change after
     * construction.
     */
    public DecoratedLoginView(LoginView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void loginSuccess() {
        // The caller gets control back once the Runnable is handed over, so depending on the
        // ThreadSpec the wrapped view may not have reacted yet.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.loginSuccess();
            }
        });
    }

    @Override
    public void loginWithGoogleSuccessful() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.loginWithGoogleSuccessful();
            }
        });
    }

    @Override
    public void emailEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.emailEmpty();
            }
        });
    }

    @Override
    public void emailWrong() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.emailWrong();
            }
        });
    }

    @Override
    public void passEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.passEmpty();
            }
        });
    }

    @Override
    public void passLenghtError() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.passLenghtError();
            }
        });
    }

    @Override
    public void conditionsNotAccepted() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.conditionsNotAccepted();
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
    public void error(String errorText) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                // errorText is captured by the anonymous Runnable, so it must be effectively
                // final; the string passed at call time is the one forwarded.
                undecoratedView.error(errorText);
            }
        });
    }
}
