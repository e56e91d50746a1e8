/*
 * Loads what the finish dialog shows for one ticket. start sends two independent requests through
 * the executor, one for the current user and one for the ticket's bills, and turns their callbacks
 * into view calls. When bills arrive, the first bill of the first billing is shown and then used
 * to request a sale summary, whose success tags the transaction. Loading is shown before the bills
 * request and hidden on its success, connection error or error. An invalid token does not hide
 * loading; it logs the user out instead. Failures of the user and summary requests are ignored.
 */
package com.syvalio.app.presentation.refuel.finish;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.BillsListInteractor;
import com.syvalio.app.domain.interactors.GetSaleSummaryInteractor;
import com.syvalio.app.domain.interactors.GetUserInteractor;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Billing;
import com.syvalio.app.domain.model.SaleSummary;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.List;

class RefuelFinishPresenter extends BasePresenter<RefuelFinishView> {

    private GetUserInteractor getUserInteractor;
    private BillsListInteractor billsListInteractor;
    private GetSaleSummaryInteractor getSaleSummaryInteractor;

    RefuelFinishPresenter(InteractorExecutor executor, GetUserInteractor getUserInteractor, BillsListInteractor billsListInteractor, GetSaleSummaryInteractor getSaleSummaryInteractor, RefuelFinishView view) {
        super(executor, view);
        this.getUserInteractor = getUserInteractor;
        this.billsListInteractor = billsListInteractor;
        this.getSaleSummaryInteractor = getSaleSummaryInteractor;
    }

    public void start(int idTicket) {
        // The callback is set before execute because the interactor reports through it; only
        // success and conditionsNotAccepted reach the view.
        getUserInteractor.setCallback(new GetUserInteractor.Callback() {
            @Override
            public void success(User user) {
                view.setUserName(user.getName());
            }

            @Override
            public void userNotLogued() {

            }

            @Override
            public void conditionsNotAccepted() {
                view.goToAcceptConditions();
            }

            @Override
            public void connectionError() {

            }

            @Override
            public void error(String msgError) {

            }
        });
        // The user request is not awaited, so the name may arrive before or after the bill.
        executor.execute(getUserInteractor);

        view.showLoading();
        billsListInteractor.setParams(idTicket, new BillsListInteractor.Callback() {
            @Override
            public void success(List<Billing> billing) {
                view.hideLoading();
                // A null or empty list ends quietly, with loading hidden and nothing shown. For
                // example, one billing whose bill list is empty shows no bill.
                if (billing != null && billing.size() > 0) {
                    List<Bill> billList = billing.get(0).getBillList();
                    if (billList != null && billList.size() > 0) {
                        final Bill bill = billList.get(0);
                        view.showBill(bill);
                        // The summary is requested only after a bill is shown, since the request
                        // needs that bill.
                        requestSaleSummary(bill);
                    }
                }
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void tokenInvalidError() {
                view.logoutUser();
            }

            @Override
            public void error(String msgError) {
                view.hideLoading();
                view.error(msgError);
            }
        });
        executor.execute(billsListInteractor);
    }

    private void requestSaleSummary(final Bill bill) {
        getSaleSummaryInteractor.setParams(bill, new GetSaleSummaryInteractor.Callback() {
            @Override
            public void success(SaleSummary saleSummary) {
                // The bill's amount becomes the tagged amount, paired with the bill's supply
                // transaction id.
                view.tagTransaction(bill.getIdSupplyTransaction(), bill.getAmount(), saleSummary);
            }

            @Override
            public void connectionError() {

            }

            @Override
            public void error(String msgError) {

            }
        });
        executor.execute(getSaleSummaryInteractor);
    }
}
