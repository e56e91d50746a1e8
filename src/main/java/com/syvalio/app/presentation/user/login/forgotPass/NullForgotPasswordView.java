/*
 * Every method has an empty body, so a presenter can call any ForgotPasswordView method on it with
 * no effect and no null check.
 */
package com.syvalio.app.presentation.user.login.forgotPass;

/**
 * Ignores every call; stands in for a detached ForgotPasswordView.
 */
public class NullForgotPasswordView implements ForgotPasswordView {

    @Override
    public void emailEmpty() {
    }

    @Override
    public void emailWrong() {
    }

    @Override
    public void success() {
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
