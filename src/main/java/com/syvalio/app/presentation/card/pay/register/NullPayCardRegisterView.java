/*
 * Implements PayCardRegisterView with empty bodies, so a presenter can keep calling its view after
 * the real screen is gone without null checks; no call has an effect or throws.
 */
package com.syvalio.app.presentation.card.pay.register;

import com.syvalio.app.domain.model.Checkout;

/**
 * Ignores every call; stands in for a detached PayCardRegisterView.
 */
public class NullPayCardRegisterView implements PayCardRegisterView {

    @Override
    public void loadWebView(Checkout checkout) {
    }

    @Override
    public void hideWebView() {
    }

    @Override
    public void registerSuccess() {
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
}
