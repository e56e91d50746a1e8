/*
 * Saves an edited User in the background. setParams must be called first with the User and
 * callback, because doLogic reads both fields when the executor runs it.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.User;

/**
 * Saves the logged user's profile and billing data.
 */
public class UserUpdateInteractor extends BaseInteractor<UserUpdateInteractor.Callback> {

    private UserRepository userRepository;
    private User user;

    public UserUpdateInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setParams(User user, Callback callback) {
        // Calling setParams again replaces both values, so a run uses whatever the fields hold
        // when doLogic reads them.
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        userRepository.update(user);
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
