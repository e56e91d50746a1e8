/*
 * Loads the stored notifications through an interactor run on the executor and turns each outcome
 * into one view call. Each callback hides the loading indicator before anything else is shown.
 */
package com.syvalio.app.presentation.inbox;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.InboxInteractor;
import com.syvalio.app.domain.model.SFNotification;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.List;

/**
 * Shows the notifications kept on this device, or the empty text.
 */
public class InboxPresenter extends BasePresenter<InboxView> {

    private InboxInteractor inboxInteractor;

    public InboxPresenter(InteractorExecutor executor, InboxInteractor inboxInteractor, InboxView view) {
        super(executor, view);
        this.inboxInteractor = inboxInteractor;
    }

    /**
     * Loading is shown before the request starts, and each of the three callbacks hides it before
     * reporting its result.
     */
    public void requestInbox() {
        view.showLoading();
        // The callback is set on the interactor before it is executed at the end of this method,
        // so the run reports to this call's callback.
        inboxInteractor.setParams(new InboxInteractor.Callback() {
            @Override
            public void success(List<SFNotification> notifications) {
                view.hideLoading();
                // An empty list shows the empty text instead of an empty list on screen.
                if (notifications.isEmpty()) {
                    view.emptyNotifcation();
                } else {
                    view.showNotifications(notifications);
                }
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(inboxInteractor);
    }
}
