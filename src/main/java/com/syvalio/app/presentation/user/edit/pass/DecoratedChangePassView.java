/*
 * Wraps a ChangePassView so that each call is packed into a Runnable and handed to a ThreadSpec,
 * which then runs it; where and when it runs is up to the ThreadSpec. Every method, including the
 * loading and error calls, follows the same pattern, and arguments are captured into the Runnable
 * unchanged.
 */
package com.syvalio.app.presentation.user.edit.pass;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

public class DecoratedChangePassView implements ChangePassView {
    /**
     * The view that receives the calls and the spec that runs them are fixed at construction.
     */
    @SuppressWarnings("all") private final ChangePassView undecoratedView;
    @SuppressWarnings("all") private final ThreadSpec threadSpec;
    /**
     * Neither argument is checked for null; a null spec fails on the first call.
     */
    public DecoratedChangePassView(
        ChangePassView undecoratedView, ThreadSpec threadSpec) {
       this.undecoratedView = undecoratedView;
       this.threadSpec = threadSpec;
    }

    @Override public void success() {
        // The call returns once the Runnable is handed over, so callers cannot rely on the wrapped
        // view having run it yet.
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.success();
            }
        });
    }

    @Override public void currentPassShort() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.currentPassShort();
            }
        });
    }

    @Override public void currentPassEmpty() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.currentPassEmpty();
            }
        });
    }

    @Override public void newPassShort() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.newPassShort();
            }
        });
    }

    @Override public void newPassEmpty() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.newPassEmpty();
            }
        });
    }

    @Override public void repeatPassEmpty() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.repeatPassEmpty();
            }
        });
    }

    @Override public void passwordsNotMatch() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.passwordsNotMatch();
            }
        });
    }

    @Override public void showLoading() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.showLoading();
            }
        });
    }

    @Override public void hideLoading() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.hideLoading();
            }
        });
    }

    @Override public void connectionError() {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.connectionError();
            }
        });
    }

    /**
     * The message is final so the anonymous Runnable can capture it.
     */
    @Override public void error(final String pMessage) {
        threadSpec.execute(new Runnable() {
            @Override public void run() {
                undecoratedView.error(pMessage);
            }
        });
    }
}
