/*
 * Logs a user in through a social account, passing email, display name, account id and ID token,
 * plus the device id from DeviceRepository, to UserRepository.loginWithSocialMedia. setParams must
 * run first, because doLogic reads the fields and the callback it stores. Success goes to success.
 * A ConditionsNotAcceptedException marks the user as logged and goes to conditionsNotAccepted.
 * Other exceptions propagate out of doLogic.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.DeviceRepository;
import com.syvalio.app.data.UserRepository;
import com.syvalio.app.data.exceptions.ConditionsNotAcceptedException;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.User;

public class LoginSocialMediaInteractor extends BaseInteractor<LoginSocialMediaInteractor.Callback> {

    private UserRepository userRepository;
    private DeviceRepository deviceRepository;

    private String email;
    private String name;
    private String userId;
    private String idToken;

    public LoginSocialMediaInteractor(UserRepository userRepository,
                                      DeviceRepository deviceRepository) {
        this.userRepository = userRepository;
        this.deviceRepository = deviceRepository;
    }


    /**
     * displayName is stored as name and id as userId. The repository receives them in the order
     * email, name, device id, userId, idToken, which differs from this parameter order.
     */
    public void setParams(String email, String displayName, String id, String idToken, Callback callback){
        this.email = email;
        name = displayName;
        userId = id;
        this.idToken = idToken;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        try {
            User userResponse = userRepository.loginWithSocialMedia(email, name,
                    deviceRepository.getDeviceId(), userId, idToken);
            callback.success(userResponse);
        } catch (ConditionsNotAcceptedException e) {
            // The logged flag is set before the callback so the conditions path already sees it.
            userRepository.setUserLoged(true);
            callback.conditionsNotAccepted();
        }
    }

    public interface Callback extends BaseInteractorCallback {
        void success(User response);
        void conditionsNotAccepted();
    }
}
