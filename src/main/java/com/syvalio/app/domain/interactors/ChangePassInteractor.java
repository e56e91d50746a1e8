/*
 * Passes the current and new passwords from setParams to the user repository's changePass and
 * reports success once it returns; neither value is checked here.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

/**
 * Changes the password of the logged user.
 */
public class ChangePassInteractor extends BaseInteractor<ChangePassInteractor.Callback> {

    private UserRepository userRepository;
    private String currentPass;
    private String newPass;

    public ChangePassInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setParams(String currentPass, String newPass, Callback callback) {
        this.currentPass = currentPass;
        this.newPass = newPass;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        userRepository.changePass(currentPass, newPass);
        // Skipped whenever changePass throws; the exception then leaves doLogic and success is not
        // called.
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
