/*
 * Logs a user in with email, password and a reCAPTCHA token, adding the device id from
 * DeviceRepository to the UserRepository.login call. setParams must run before doLogic, which
 * reads the fields and the callback it stores. A successful login goes to success. A
 * ConditionsNotAcceptedException marks the user as logged and goes to conditionsNotAccepted. Any
 * other exception propagates out of doLogic.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.DeviceRepository;
import com.syvalio.app.data.UserRepository;
import com.syvalio.app.data.exceptions.ConditionsNotAcceptedException;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.User;

public class LoginInteractor extends BaseInteractor<LoginInteractor.Callback> {

    private UserRepository userRepository;
    private DeviceRepository deviceRepository;

    private String email;
    private String password;
    private String recaptchaToken;

    public LoginInteractor(UserRepository userRepository, DeviceRepository deviceRepository) {
        this.userRepository = userRepository;
        this.deviceRepository = deviceRepository;
    }

    public void setParams(String email, String password, String recaptchaToken, Callback callback) {
        this.email = email;
        this.password = password;
        this.recaptchaToken = recaptchaToken;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        try {
            User userResponse = userRepository.login(email, password, recaptchaToken, deviceRepository.getDeviceId());
            callback.success(userResponse);
        } catch (ConditionsNotAcceptedException e) {
            // The logged flag is set before the callback fires, so code reacting to
            // conditionsNotAccepted already finds it set.
            userRepository.setUserLoged(true);
            callback.conditionsNotAccepted();
        }
    }

    public interface Callback extends BaseInteractorCallback {
        void success(User response);
        void conditionsNotAccepted();
    }
}
