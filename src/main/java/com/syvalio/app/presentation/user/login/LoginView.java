/*
 * Callbacks the login presenter sends to its screen: login results, field validation errors and a
 * terms-acceptance prompt, plus those from BaseView.
 */
package com.syvalio.app.presentation.user.login;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

@ThreadDecoratedView
public interface LoginView extends BaseView {
    void loginSuccess();
    void loginWithGoogleSuccessful();
    void emailEmpty();
    void emailWrong();
    void passEmpty();
    void passLenghtError();
    void conditionsNotAccepted();
}
