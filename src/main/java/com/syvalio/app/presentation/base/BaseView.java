package com.syvalio.app.presentation.base;

/**
 * What every screen shows while its presenter works for it.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void connectionError();

    void error(String message);
}
