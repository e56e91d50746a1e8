/*
 * Passes each InboxView call to threadSpec as a Runnable and returns at once. The wrapped view is
 * reached only when threadSpec runs the task, in the order threadSpec chooses.
 */
package com.syvalio.app.presentation.inbox;

import com.syvalio.app.domain.model.SFNotification;

import java.util.List;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every InboxView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedInboxView implements InboxView {
    /**
     * Receives the forwarded calls; the methods here reach it only from inside their Runnables.
     */
    private final InboxView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedInboxView(InboxView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void emptyNotifcation() {
        // There are no arguments to capture; the call is only moved onto threadSpec.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.emptyNotifcation();
            }
        });
    }

    @Override
    public void showNotifications(final List<SFNotification> notifications) {
        // The list is captured by reference, so the view gets the same list object, not a copy.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showNotifications(notifications);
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
        // The message goes through unchanged, whether null or empty.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.error(message);
            }
        });
    }
}
