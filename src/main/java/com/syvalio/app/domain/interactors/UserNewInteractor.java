/*
 * Registers one account in the background. setParams stores the User and callback, and doLogic,
 * run through BaseInteractor.run, passes that User to UserRepository.register.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.User;

/**
 * Registers a new account.
 */
public class UserNewInteractor extends BaseInteractor<UserNewInteractor.Callback> {

    private UserRepository userRepository;
    private User user;

    public UserNewInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setParams(User user, Callback callback) {
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // register must return normally before success fires; an SFDefaultException from it
        // becomes error(message), and any other exception becomes connectionError().
        userRepository.register(user);
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
