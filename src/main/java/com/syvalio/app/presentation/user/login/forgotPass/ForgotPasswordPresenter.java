/*
 * Validates the email first; only an address that passes shows loading and queues
 * ResetPassInteractor on the executor. Every callback hides loading before it reports the result
 * to the view.
 */
package com.syvalio.app.presentation.user.login.forgotPass;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.ResetPassInteractor;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.utils.TextValidator;

/**
 * Checks the email, then asks the server to send a new password to it.
 */
public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    private ResetPassInteractor resetPassInteractor;

    public ForgotPasswordPresenter(InteractorExecutor executor, ResetPassInteractor resetPassInteractor,
                                   ForgotPasswordView view) {
        super(executor, view);
        this.resetPassInteractor = resetPassInteractor;
    }

    public void resetPass(String email) {
        // TEXT_EMPTY and EMAIL_WRONG stop here with no request. Any other code goes on.
        switch (TextValidator.isEmailValid(email)) {
            case TextValidator.TEXT_EMPTY:
                view.emailEmpty();
                return;
            case TextValidator.EMAIL_WRONG:
                view.emailWrong();
                return;
        }
        view.showLoading();
        resetPassInteractor.setParams(email.trim(), new ResetPassInteractor.Callback() {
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
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(resetPassInteractor);
    }
}
