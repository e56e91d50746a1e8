/*
 * Implements every ChangePassView method as a no-op, so a presenter holding it can call any view
 * method, including the loading and error calls, and nothing happens.
 */
package com.syvalio.app.presentation.user.edit.pass;

public class NullChangePassView implements ChangePassView {

    @Override
    public void success() {

    }

    @Override
    public void currentPassShort() {

    }

    @Override
    public void currentPassEmpty() {

    }

    @Override
    public void newPassShort() {

    }

    @Override
    public void newPassEmpty() {

    }

    @Override
    public void repeatPassEmpty() {

    }

    @Override
    public void passwordsNotMatch() {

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
    public void error(String pMessage) {

    }
}
