/*
 * Reads the current user from the user repository and turns the outcome into one of three
 * callbacks: success with the user, conditionsNotAccepted, or userNotLogued. Two exception types
 * from the repository are mapped to callbacks instead of propagating.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.data.exceptions.ConditionsNotAcceptedException;
import com.syvalio.app.data.exceptions.InvalidTokenException;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.User;

/**
 * Gets the logged user, from the cache or, after a restart, from the server's session. No user or
 * an ended session is reported as userNotLogued.
 */
public class GetUserInteractor extends BaseInteractor<GetUserInteractor.Callback> {

    private UserRepository userRepository;

    public GetUserInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        User user;
        try {
            user = userRepository.get();
        } catch (ConditionsNotAcceptedException e) {
            callback.conditionsNotAccepted();
            return;
        } catch (InvalidTokenException e) {
            callback.userNotLogued();
            return;
        }
        // A null user without any exception is treated like an invalid token, as not logged in.
        if (user == null) {
            callback.userNotLogued();
        } else {
            callback.success(user);
        }
    }

    public interface Callback extends BaseInteractorCallback {
        void success(User user);

        void userNotLogued();

        void conditionsNotAccepted();
    }
}
