/*
 * Every UserRegisterView callback has an empty body, so the registration flow can report
 * validation failures, loading, results and sign-in requests to an object that does nothing with
 * them.
 */
package com.syvalio.app.presentation.user.register;

import com.syvalio.app.domain.model.User;

/**
 * Keeps no state; registrationSuccess ignores its user and error ignores its message, so passing
 * null to either has no effect here.
 */
public class NullUserRegisterView implements UserRegisterView {
    @Override
    public void nameEmpty() {

    }

    @Override
    public void birthdateEmpty() {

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
    public void passErrorLenght() {

    }

    @Override
    public void repeatPassEmpty() {

    }

    @Override
    public void passwordsNotMatch() {

    }

    @Override
    public void registrationSuccess(User user) {

    }

    @Override
    public void showMessageAcceptTerms() {

    }

    /**
     * requestFacebookData and requestGoogleData do nothing here, so no sign-in screen is started
     * while this view is in use.
     */
    @Override
    public void requestFacebookData() {

    }

    @Override
    public void requestGoogleData() {

    }

    @Override
    public void enableContinueButton() {

    }

    @Override
    public void disableContinueButton() {

    }

    @Override
    public void stateEmpty() {

    }

    @Override
    public void cityEmpty() {

    }

    @Override
    public void pcEmpty() {

    }

    @Override
    public void addressEmpty() {

    }

    @Override
    public void pcWrong() {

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
    public void error(String error) {

    }
}
