package com.syvalio.app.presentation.acceptConditions;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The screen where a logged user accepts the current terms and conditions.
 */
@ThreadDecoratedView
public interface AcceptConditionsView extends BaseView {
    void goToHome();

    void goToLogin();
}
