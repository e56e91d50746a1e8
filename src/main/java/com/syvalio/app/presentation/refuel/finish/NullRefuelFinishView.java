/*
 * Implements RefuelFinishView with methods that do nothing. A caller can hold this in place of
 * null, and every view call is dropped without a null check. No method reads its arguments.
 */
package com.syvalio.app.presentation.refuel.finish;

import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.SaleSummary;

public class NullRefuelFinishView implements RefuelFinishView {

    @Override
    public void goToAcceptConditions() {

    }

    @Override
    public void showBill(Bill bill) {

    }

    @Override
    public void tagTransaction(String idSupplyTransaction, int amount, SaleSummary saleSummary) {

    }

    @Override
    public void setUserName(String name) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void connectionError() {

    }

    @Override
    public void error(String msgError) {

    }

    @Override
    public void logoutUser() {

    }
}
