/*
 * Wraps a PromotionView so each call is packed into a Runnable and given to threadSpec instead of
 * running on the caller's thread. This lets a presenter report from whatever thread its interactor
 * callback runs on. The wrapper adds no logic of its own.
 */
package com.syvalio.app.presentation.promotion;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every PromotionView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedPromotionView implements PromotionView {
    /**
     * The real view. Each method forwards to the method of the same name on it, with the same
     * argument.
     */
    private final PromotionView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedPromotionView(PromotionView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    /**
     * The Runnable is created per call and only calls through. When it runs is up to threadSpec,
     * so this method can return before the view has changed.
     */
    @Override
    public void codeEmpty() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.codeEmpty();
            }
        });
    }

    @Override
    public void codeApplied() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.codeApplied();
            }
        });
    }

    @Override
    public void withoutCode() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.withoutCode();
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
     * message is final so the anonymous Runnable can capture it. It is read when threadSpec runs
     * the Runnable, which may be after this method has returned.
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
