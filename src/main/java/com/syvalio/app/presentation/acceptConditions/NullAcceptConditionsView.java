/*
 * Implements every AcceptConditionsView method with an empty body, so a presenter can keep calling
 * its view after the screen is gone, with no effect and no null check.
 */
package com.syvalio.app.presentation.acceptConditions;

/**
 * Ignores every call; stands in for a detached AcceptConditionsView.
 */
public class NullAcceptConditionsView implements AcceptConditionsView {

    @Override
    public void goToHome() {
    }

    @Override
    public void goToLogin() {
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
