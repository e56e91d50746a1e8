package com.syvalio.app.presentation.base;

/**
 * A screen for a logged user, which sends the user back to login when the session has ended.
 */
public interface BaseAuthView extends BaseView {
    void logoutUser();
}
