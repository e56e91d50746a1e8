/*
 * HomeView with no effect: every method, including showLoading, hideLoading, connectionError and
 * error from BaseView, has an empty body. A presenter can hold it in place of a real screen and
 * call any view method without a null check and with no visible result.
 */
package com.syvalio.app.presentation.home;

public class NullHomeView implements HomeView {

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
    public void goToCars() {

    }

    @Override
    public void goToMap() {

    }

    @Override
    public void goToPayCards() {

    }

    @Override
    public void setViewUser(String userName) {

    }

    @Override
    public void setViewUserWithCode(String userName) {

    }

    @Override
    public void setViewNotLogued() {

    }

    @Override
    public void setViewNotLoguedWithCode() {

    }

    @Override
    public void showErrorUserNotLogued() {

    }

    @Override
    public void goToUpdateApp() {

    }

    @Override
    public void displayImage(String image) {

    }
}
