/*
 * Calls UserRepository.acceptConditions on the thread that runs doLogic. It reports success only
 * after that call returns. If the call throws, the exception leaves doLogic and success is not
 * called.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

/**
 * Accepts the terms and conditions for the logged user.
 */
public class AcceptConditionsInteractor extends BaseInteractor<AcceptConditionsInteractor.Callback> {

    private UserRepository userRepository;

    public AcceptConditionsInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Must be called before the interactor is submitted, because doLogic uses callback without a
     * null check.
     */
    public void setParams(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        userRepository.acceptConditions();
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
