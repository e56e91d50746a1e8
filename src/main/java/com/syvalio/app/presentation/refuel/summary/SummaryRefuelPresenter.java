/*
 * Shows loading, starts CancelSupplyInteractor on the executor with the transaction id, and maps
 * each of the interactor's three outcomes to a view call.
 */
package com.syvalio.app.presentation.refuel.summary;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.CancelSupplyInteractor;
import com.syvalio.app.presentation.base.BasePresenter;

/**
 * The open pump: the user may cancel the supply, which closes it at the station. The dialog's
 * start, pause and finish need no work of their own.
 */
class SummaryRefuelPresenter extends BasePresenter<SummaryRefuelView> {

    /**
     * One interactor instance serves every cancel; each call resets its parameters.
     */
    private CancelSupplyInteractor cancelSupplyInteractor;

    SummaryRefuelPresenter(InteractorExecutor executor, CancelSupplyInteractor cancelSupplyInteractor, SummaryRefuelView view) {
        super(executor, view);
        this.cancelSupplyInteractor = cancelSupplyInteractor;
    }

    public void start() {
    }

    public void pause() {
    }

    public void finish() {
    }

    /**
     * setParams must come before execute. Every outcome hides loading before it reports, so the
     * spinner from showLoading is always closed. A second cancel before the first ends overwrites
     * the shared interactor's id and callback.
     */
    public void cancelRefuel(String idTransaction) {
        view.showLoading();
        cancelSupplyInteractor.setParams(idTransaction, new CancelSupplyInteractor.Callback() {
            @Override
            public void success() {
                view.hideLoading();
                view.refuelCanceled();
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
        executor.execute(cancelSupplyInteractor);
    }
}
