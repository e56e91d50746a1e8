/*
 * Every LoginView callback is an empty method, so loading, validation, error and success events
 * can be reported to this object without any screen reacting.
 */
package com.syvalio.app.presentation.user.login;

/**
 * Holds no state, so one instance can stand in for any number of callers.
 */
public class NullLoginView implements LoginView {
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void conditionsNotAccepted() {

    }

    @Override
    public void emailEmpty() {

    }

    @Override
    public void emailWrong() {

    }

    @Override
    public void passEmpty() {

    }

    @Override
    public void passLenghtError() {

    }

    @Override
    public void connectionError() {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void loginWithGoogleSuccessful() {

    }
}
