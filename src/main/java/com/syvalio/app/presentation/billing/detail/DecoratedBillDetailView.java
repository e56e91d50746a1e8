/*
 * Wraps a BillDetailView so that each of its five calls, the PDF result and four from BaseView,
 * becomes a Runnable passed to threadSpec.execute rather than a direct call. Callers on any thread
 * can use this object, and the call reaches the wrapped view whenever threadSpec runs the
 * Runnable.
 */
package com.syvalio.app.presentation.billing.detail;

import java.io.File;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every BillDetailView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedBillDetailView implements BillDetailView {
    /**
     * Receives each call only from inside a Runnable run by threadSpec.
     */
    private final BillDetailView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedBillDetailView(BillDetailView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    /**
     * file is final so the Runnable can capture it; the same File reference is passed on as is.
     */
    @Override
    public void pdfSentSucess(final File file) {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.pdfSentSucess(file);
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
     * message is captured the same way, so the wrapped view sees the text given at call time.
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
