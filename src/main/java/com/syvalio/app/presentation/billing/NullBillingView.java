/*
 * All seven BillingView calls have empty bodies, so a presenter holding this object may call any
 * of them, with any argument including null, and nothing happens.
 */
package com.syvalio.app.presentation.billing;

import com.syvalio.app.domain.model.Billing;

import java.util.List;

/**
 * Ignores every call; stands in for a detached BillingView.
 */
public class NullBillingView implements BillingView {

    @Override
    public void emptyBills() {
    }

    @Override
    public void showBills(List<Billing> bills) {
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
    public void error(String message) {
    }

    @Override
    public void logoutUser() {
    }
}
