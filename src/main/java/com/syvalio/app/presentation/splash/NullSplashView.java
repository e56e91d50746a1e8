/*
 * A SplashView whose methods all return at once, so a presenter can go on calling its view after
 * the screen has gone, the greeting timer included, with nothing shown and no null checks.
 */
package com.syvalio.app.presentation.splash;

/**
 * Ignores every call; stands in for a detached SplashView.
 */
public class NullSplashView implements SplashView {

    @Override
    public void showName(String name) {
    }

    @Override
    public void goToLogin() {
    }

    @Override
    public void goToHome() {
    }

    @Override
    public void showPromoCodeDialog() {
    }

    @Override
    public void goToAcceptConditions() {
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
