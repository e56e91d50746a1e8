/*
 * Wraps a UserRegisterView so that each callback is packaged in a Runnable and handed to a
 * ThreadSpec instead of being invoked directly. Each method builds an anonymous Runnable that
 * calls the same-named method on the wrapped view. When, and on which thread, the real view runs
 * therefore depends entirely on the ThreadSpec's execute. The two final fields are the only state
 * and are fixed at construction. Arguments such as the registered user or an error message are
 * captured by the Runnable, which is why those parameters are declared final.
 */
package com.syvalio.app.presentation.user.register;

import com.syvalio.app.domain.model.User;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Forwards every view call to the undecorated view through the given ThreadSpec,
 * keeping thread handling out of the presentation layer.
 */
public class DecoratedUserRegisterView implements UserRegisterView {

    /**
     * The real view that receives every forwarded call; it is reached only from inside the
     * Runnables.
     */
    private final UserRegisterView undecoratedView;
    /**
     * Decides how each Runnable is run; every method in this class depends on it, so a null here
     * would fail on the first callback.
     */
    private final ThreadSpec threadSpec;

    /**
     * Neither argument is checked; both must be non-null before any view method is called.
     */
    public DecoratedUserRegisterView(UserRegisterView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void nameEmpty() {
        // Pattern shared by every method below: nothing happens on the wrapped view here, the call
        // runs whenever threadSpec runs this Runnable.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.nameEmpty();
            }
        });
    }

    @Override
    public void birthdateEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.birthdateEmpty();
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
    public void passErrorLenght() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.passErrorLenght();
            }
        });
    }

    @Override
    public void repeatPassEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.repeatPassEmpty();
            }
        });
    }

    @Override
    public void passwordsNotMatch() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.passwordsNotMatch();
            }
        });
    }


    /**
     * user is final so the anonymous Runnable can capture it; the same reference is passed on, not
     * a copy.
     */
    @Override
    public void registrationSuccess(final User user) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.registrationSuccess(user);
            }
        });
    }

    @Override
    public void showMessageAcceptTerms() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showMessageAcceptTerms();
            }
        });
    }

    /**
     * Because the call is deferred to the ThreadSpec, anything the wrapped view starts here, such
     * as a sign-in screen, begins under that ThreadSpec's scheduling.
     */
    @Override
    public void requestFacebookData() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.requestFacebookData();
            }
        });
    }

    @Override
    public void requestGoogleData() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.requestGoogleData();
            }
        });
    }

    @Override
    public void enableContinueButton() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.enableContinueButton();
            }
        });
    }

    @Override
    public void disableContinueButton() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.disableContinueButton();
            }
        });
    }

    @Override
    public void stateEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.stateEmpty();
            }
        });
    }

    @Override
    public void cityEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.cityEmpty();
            }
        });
    }

    @Override
    public void pcEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.pcEmpty();
            }
        });
    }

    @Override
    public void addressEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.addressEmpty();
            }
        });
    }

    @Override
    public void pcWrong() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.pcWrong();
            }
        });
    }


    /**
     * showLoading and hideLoading are submitted independently, so their relative order on the
     * wrapped view depends on the ThreadSpec keeping submission order.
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
     * error is final for the same capture reason as user; a null message is forwarded unchanged.
     */
    @Override
    public void error(final String error) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.error(error);
            }
        });
    }


}
