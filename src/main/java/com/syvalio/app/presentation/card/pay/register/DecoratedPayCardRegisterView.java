/*
 * Wraps each PayCardRegisterView call in a Runnable and hands it to threadSpec, so a caller on any
 * thread reaches undecoratedView only when threadSpec runs that task. All seven methods share this
 * shape. Each returns as soon as the task is handed over, with no result to wait for.
 */
package com.syvalio.app.presentation.card.pay.register;

import com.syvalio.app.domain.model.Checkout;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every PayCardRegisterView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedPayCardRegisterView implements PayCardRegisterView {
    /**
     * The view that does the real work; this class calls it only from inside the Runnables.
     */
    private final PayCardRegisterView undecoratedView;
    /**
     * Decides where and when each wrapped call runs, so the order in which the view sees the calls
     * follows its scheduling.
     */
    private final ThreadSpec threadSpec;

    public DecoratedPayCardRegisterView(PayCardRegisterView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void loadWebView(final Checkout checkout) {
        // checkout is final so the anonymous Runnable can capture it; the same object reaches the
        // view, not a copy.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.loadWebView(checkout);
            }
        });
    }

    @Override
    public void hideWebView() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.hideWebView();
            }
        });
    }

    @Override
    public void registerSuccess() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.registerSuccess();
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
        // The message is captured the same way and reaches the view unchanged, whether null or
        // empty.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.error(message);
            }
        });
    }
}
