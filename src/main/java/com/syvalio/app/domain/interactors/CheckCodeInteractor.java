/*
 * Looks up the customization tied to a code through the user repository and passes it straight to
 * the callback. The code and callback are stored by setParams beforehand.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Customization;

/**
 * Checks a promotion code and gives the colours and logos it brings.
 */
public class CheckCodeInteractor extends BaseInteractor<CheckCodeInteractor.Callback> {

    private UserRepository userRepository;
    private String code;

    public CheckCodeInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setParams(String code, Callback callback) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // Whatever getCustomization returns, null included, reaches success unchanged; an
        // exception from it skips the callback.
        callback.success(userRepository.getCustomization(code));
    }

    public interface Callback extends BaseInteractorCallback {
        void success(Customization customization);
    }
}
