/*
 * Declares the callbacks a user-edit presenter drives: per-field empty or wrong-value errors,
 * filling the form from a User, switching between update and detail modes, success, and moving on
 * to accepting conditions.
 */
package com.syvalio.app.presentation.user.edit;

import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

@ThreadDecoratedView
interface UserEditView extends BaseView {

    void cityEmpty();

    void nameEmpty();

    void fillData(User pUser);

    void pcEmpty();

    void companyNameEmpty();

    void birthdateEmpty();

    void addressEmpty();

    void updateSuccess();

    void nifEmpty();

    void stateEmpty();

    void countryEmpty();

    void goToAcceptConditions();

    void setUpdateMode();

    void nifWrong();

    void setViewDetailMode();
}
