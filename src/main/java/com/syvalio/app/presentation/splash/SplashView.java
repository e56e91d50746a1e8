package com.syvalio.app.presentation.splash;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The app's first screen: where it goes once the kept session is known.
 */
@ThreadDecoratedView
public interface SplashView extends BaseView {
    void showName(String name);

    void goToLogin();

    void goToHome();

    void showPromoCodeDialog();

    void goToAcceptConditions();
}
