/*
 * Validates the three password fields and, only when all pass, runs the change-password interactor
 * through the executor, turning its callback outcomes into view calls. Every check runs even after
 * one fails, so the view receives each field's error in a single pass.
 */
package com.syvalio.app.presentation.user.edit.pass;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.ChangePassInteractor;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.utils.TextValidator;

class ChangePassPresenter extends BasePresenter<ChangePassView> {

    private ChangePassInteractor changePassInteractor;

    ChangePassPresenter(InteractorExecutor pInteractorExecutor, ChangePassInteractor pChangePassInteractor, ChangePassView pChangePassView) {
        super(pInteractorExecutor, pChangePassView);
        changePassInteractor = pChangePassInteractor;
    }

    public void changePass(String pCurrentPass, String pNewPass, String pNewPassRepeat) {
        boolean correct = true;
        // isPassValid: 1 = empty, 3 = too short
        switch (TextValidator.isPassValid(pCurrentPass)) {
            case TextValidator.TEXT_EMPTY:
                view.currentPassEmpty();
                correct = false;
                break;
            case TextValidator.PASS_LENGHT_ERROR:
                view.currentPassShort();
                correct = false;
                break;
        }
        // Checked before the field rules, so on the repeat field a later empty-field error
        // replaces the mismatch message.
        if (!pNewPassRepeat.equals(pNewPass)) {
            view.passwordsNotMatch();
            correct = false;
        }
        switch (TextValidator.isPassValid(pNewPass)) {
            case TextValidator.TEXT_EMPTY:
                view.newPassEmpty();
                correct = false;
                break;
            case TextValidator.PASS_LENGHT_ERROR:
                view.newPassShort();
                correct = false;
                break;
        }
        // The repeat value is only checked for emptiness: if it equals the new password, its
        // length was already checked there, and if not, the mismatch is reported.
        switch (TextValidator.isPassValid(pNewPassRepeat)) {
            case TextValidator.TEXT_EMPTY:
                view.repeatPassEmpty();
                correct = false;
                break;
        }

        if (correct) {
            view.showLoading();
            // Only the current and new passwords are sent, since the repeat has been shown equal;
            // each outcome hides the loading indicator before reporting.
            changePassInteractor.setParams(pCurrentPass, pNewPass, new ChangePassInteractor.Callback() {
                @Override
                public void success() {
                    view.hideLoading();
                    view.success();
                }

                @Override
                public void connectionError() {
                    view.hideLoading();
                    view.connectionError();
                }

                @Override
                public void error(String pMessage) {
                    view.hideLoading();
                    view.error(pMessage);
                }
            });
            // Parameters must be set before the interactor is handed to the executor.
            executor.execute(changePassInteractor);
        }
    }
}
