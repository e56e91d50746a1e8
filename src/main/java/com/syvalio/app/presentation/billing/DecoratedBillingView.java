/*
 * Wraps a BillingView so that each of its seven calls is packed into a Runnable and handed to
 * threadSpec.execute instead of running on the caller's thread. Those seven are the two billing
 * calls and five inherited through BaseAuthView. Calls made through this object reach the wrapped
 * view only when threadSpec runs the Runnable. Arguments are captured by the Runnable and passed
 * on unchanged.
 */
package com.syvalio.app.presentation.billing;

import com.syvalio.app.domain.model.Billing;

import java.util.List;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every BillingView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedBillingView implements BillingView {
    /**
     * Receives each call, but only from inside a Runnable that threadSpec runs, never directly
     * from these methods.
     */
    private final BillingView undecoratedView;
    /**
     * Decides where and when each wrapped call runs; every method here hands its Runnable to it.
     */
    private final ThreadSpec threadSpec;

    public DecoratedBillingView(BillingView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void emptyBills() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.emptyBills();
            }
        });
    }

    /**
     * bills is final so the anonymous Runnable can capture it; the same list reference reaches the
     * wrapped view, so changes made to the list before the Runnable runs are seen there.
     */
    @Override
    public void showBills(final List<Billing> bills) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showBills(bills);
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

    /**
     * Comes in through BaseAuthView and is deferred through threadSpec like the billing calls.
     */
    @Override
    public void logoutUser() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.logoutUser();
            }
        });
    }
}
