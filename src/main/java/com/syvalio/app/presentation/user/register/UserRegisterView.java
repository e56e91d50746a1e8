/*
 * Declares the callbacks a registration screen implements: toggling the continue button, reporting
 * each empty or malformed field, prompting for terms acceptance, requesting Facebook or Google
 * profile data, and receiving the registered User on success.
 */
package com.syvalio.app.presentation.user.register;

import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

@ThreadDecoratedView
interface UserRegisterView extends BaseView {
    void disableContinueButton();

    void enableContinueButton();

    void emailWrong();

    void emailEmpty();

    void nameEmpty();

    void showMessageAcceptTerms();

    void requestFacebookData();

    void cityEmpty();

    void pcEmpty();

    void pcWrong();

    void stateEmpty();

    void addressEmpty();

    void birthdateEmpty();

    void registrationSuccess(User user);

    void passEmpty();

    void repeatPassEmpty();

    void passwordsNotMatch();

    void passErrorLenght();

    void requestGoogleData();
}
