/*
 * Logs the user out through the user repository, then saves preferences with keep-session turned
 * off. It has no callback, so its type argument is Void.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.SFPreferencesRepository;
import com.syvalio.app.data.UserRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.model.SFPreferences;

/**
 * Ends the session on this device and stops keeping it for the next start.
 */
public class LogoutInteractor extends BaseInteractor<Void> {

    private UserRepository userRepository;
    private SFPreferencesRepository preferencesRepository;

    public LogoutInteractor(UserRepository userRepository, SFPreferencesRepository preferencesRepository) {
        this.userRepository = userRepository;
        this.preferencesRepository = preferencesRepository;
    }

    @Override
    public void doLogic() throws Exception {
        userRepository.logout();
        // The new SFPreferences has only keepSession set here; it runs after logout, so if logout
        // throws nothing is saved.
        SFPreferences preferences = new SFPreferences();
        preferences.setKeepSession(false);
        preferencesRepository.save(preferences);
    }
}
