/*
 * Passes the email stored by setParams to the user repository's resetPass and reports success once
 * that call returns; the email is not checked here.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

/**
 * Asks the server to send a new password to the account's email.
 */
public class ResetPassInteractor extends BaseInteractor<ResetPassInteractor.Callback> {

    private UserRepository userRepository;
    private String email;

    public ResetPassInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setParams(String email, Callback callback) {
        this.email = email;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        userRepository.resetPass(email);
        // Reached only when resetPass completes without throwing, so success marks a request that
        // was made.
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
