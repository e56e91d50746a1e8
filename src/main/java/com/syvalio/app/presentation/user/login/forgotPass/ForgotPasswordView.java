package com.syvalio.app.presentation.user.login.forgotPass;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The dialog that asks for a new password by email.
 */
@ThreadDecoratedView
public interface ForgotPasswordView extends BaseView {
    void emailEmpty();

    void emailWrong();

    void success();
}
