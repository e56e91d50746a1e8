/*
 * Starts the bill-list interactor and maps each of its four results to the view: the bills, an
 * empty state, a logout or an error. Each callback first hides the loading that requestBills
 * showed.
 */
package com.syvalio.app.presentation.billing;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.BillsListInteractor;
import com.syvalio.app.domain.model.Billing;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.List;

/**
 * Asks the server for all the user's bills and shows them by month, or the empty text.
 */
public class BillingPresenter extends BasePresenter<BillingView> {

    private BillsListInteractor billsListInteractor;

    public BillingPresenter(InteractorExecutor executor, BillsListInteractor billsListInteractor, BillingView view) {
        super(executor, view);
        this.billsListInteractor = billsListInteractor;
    }

    /**
     * setParams must run before execute so the interactor has its filter and callback. Callbacks
     * may arrive on a worker thread, which the base presenter's view wrapper handles.
     */
    public void requestBills() {
        view.showLoading();
        // 0 asks for every bill of the user.
        billsListInteractor.setParams(0, new BillsListInteractor.Callback() {
            @Override
            public void success(List<Billing> billing) {
                view.hideLoading();
                // An empty list shows the empty text instead of an adapter with no rows.
                if (billing.isEmpty()) {
                    view.emptyBills();
                } else {
                    view.showBills(billing);
                }
            }

            @Override
            public void tokenInvalidError() {
                view.hideLoading();
                // A rejected token goes to the view's logoutUser, which for BaseActivity screens
                // runs the logout and opens login.
                view.logoutUser();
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
        executor.execute(billsListInteractor);
    }
}
