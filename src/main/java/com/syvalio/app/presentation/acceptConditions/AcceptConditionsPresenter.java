/*
 * Runs the accept-conditions interactor and turns its result into view calls, or logs out on
 * decline. Both paths use the executor given to the base presenter. Every view call passes through
 * the base presenter's main-thread wrapper.
 */
package com.syvalio.app.presentation.acceptConditions;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.AcceptConditionsInteractor;
import com.syvalio.app.domain.interactors.LogoutInteractor;
import com.syvalio.app.presentation.base.BasePresenter;

/**
 * Accepting the terms on the server opens home; declining them ends the session.
 */
public class AcceptConditionsPresenter extends BasePresenter<AcceptConditionsView> {

    private AcceptConditionsInteractor acceptConditionsInteractor;
    private LogoutInteractor logoutInteractor;

    public AcceptConditionsPresenter(InteractorExecutor executor, AcceptConditionsInteractor acceptConditionsInteractor,
                                     LogoutInteractor logoutInteractor, AcceptConditionsView view) {
        super(executor, view);
        this.acceptConditionsInteractor = acceptConditionsInteractor;
        this.logoutInteractor = logoutInteractor;
    }

    /**
     * Loading is shown before the request and hidden in each of the three callbacks before the
     * outcome is shown, so the progress dialog is never left up. setParams must come before
     * execute so the interactor has its callback.
     */
    public void accept() {
        view.showLoading();
        acceptConditionsInteractor.setParams(new AcceptConditionsInteractor.Callback() {
            @Override
            public void success() {
                view.hideLoading();
                view.goToHome();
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
        executor.execute(acceptConditionsInteractor);
    }

    /**
     * The logout is started but not awaited: login opens at once, whatever the logout's result.
     */
    public void decline() {
        executor.execute(logoutInteractor, false);
        view.goToLogin();
    }
}
