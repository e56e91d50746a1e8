/*
 * Wraps a ForgotPasswordView. Each of the seven methods packs the matching call to undecoratedView
 * into a Runnable and hands it to threadSpec. Both references are final and set only by the
 * constructor, so nothing else here changes.
 */
package com.syvalio.app.presentation.user.login.forgotPass;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every ForgotPasswordView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedForgotPasswordView implements ForgotPasswordView {
    /**
     * Receives every call once threadSpec runs the Runnable.
     */
    private final ForgotPasswordView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedForgotPasswordView(ForgotPasswordView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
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
    public void success() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.success();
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
