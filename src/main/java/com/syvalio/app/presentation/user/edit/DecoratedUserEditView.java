/*
 * Wraps a UserEditView so that every call becomes a Runnable handed to threadSpec, which repeats
 * the call on undecoratedView. This covers field errors, mode switches, results and loading. Each
 * method does nothing else, so the wrapped view sees the calls only when threadSpec runs them,
 * possibly after the caller has moved on.
 */
package com.syvalio.app.presentation.user.edit;

import com.syvalio.app.domain.model.User;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every UserEditView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedUserEditView implements UserEditView {
    /**
     * The screen the calls end on; fixed at construction.
     */
    private final UserEditView undecoratedView;
    /**
     * Shared by every method; it alone decides when each call runs.
     */
    private final ThreadSpec threadSpec;

    /**
     * Neither argument is checked; a null shows up only when a method runs.
     */
    public DecoratedUserEditView(UserEditView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    /**
     * cityEmpty and the other ...Empty methods pass no data, so nothing is captured. Only the
     * method called tells which field is empty.
     */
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
    public void nameEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.nameEmpty();
            }
        });
    }

    /**
     * Captures the reference to pUser, not a copy, so the view fills in any changes made to that
     * User before the Runnable runs.
     */
    @Override
    public void fillData(final User pUser) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.fillData(pUser);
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
    public void companyNameEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.companyNameEmpty();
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
    public void addressEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.addressEmpty();
            }
        });
    }

    /**
     * updateSuccess is only forwarded; what follows a saved update is up to the wrapped view.
     */
    @Override
    public void updateSuccess() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.updateSuccess();
            }
        });
    }

    @Override
    public void nifEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.nifEmpty();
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
    public void countryEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.countryEmpty();
            }
        });
    }

    /**
     * Navigation is forwarded the same way; nothing here stops calls made after it.
     */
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
     * setUpdateMode and setViewDetailMode are separate calls. If both are made, the one threadSpec
     * runs last decides the mode shown.
     */
    @Override
    public void setUpdateMode() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.setUpdateMode();
            }
        });
    }

    /**
     * nifWrong is a different call from nifEmpty, so the view can tell a bad value from a missing
     * one.
     */
    @Override
    public void nifWrong() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.nifWrong();
            }
        });
    }

    @Override
    public void setViewDetailMode() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.setViewDetailMode();
            }
        });
    }

    /**
     * showLoading and hideLoading travel separately, so a pair stays balanced only if both pass
     * through here.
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
     * message is captured as given, null included.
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
