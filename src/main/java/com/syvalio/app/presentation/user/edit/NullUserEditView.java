/*
 * Every UserEditView method has an empty body, so a presenter can call any of it, including the
 * loading and error methods, with no effect and no null check.
 */
package com.syvalio.app.presentation.user.edit;

import com.syvalio.app.domain.model.User;

/**
 * Ignores every call; stands in for a detached UserEditView.
 */
public class NullUserEditView implements UserEditView {

    @Override
    public void cityEmpty() {
    }

    @Override
    public void nameEmpty() {
    }

    /**
     * pUser is never read, so a null user is accepted here.
     */
    @Override
    public void fillData(User pUser) {
    }

    @Override
    public void pcEmpty() {
    }

    @Override
    public void companyNameEmpty() {
    }

    @Override
    public void birthdateEmpty() {
    }

    @Override
    public void addressEmpty() {
    }

    @Override
    public void updateSuccess() {
    }

    @Override
    public void nifEmpty() {
    }

    @Override
    public void stateEmpty() {
    }

    @Override
    public void countryEmpty() {
    }

    @Override
    public void goToAcceptConditions() {
    }

    @Override
    public void setUpdateMode() {
    }

    @Override
    public void nifWrong() {
    }

    @Override
    public void setViewDetailMode() {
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
