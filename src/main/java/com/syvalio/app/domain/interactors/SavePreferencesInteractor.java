/*
 * Writes the SFPreferences object given to setParams through the preferences repository; with Void
 * as its type argument it sets no callback and reports nothing.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.SFPreferencesRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.model.SFPreferences;

/**
 * Saves the set fields of the preferences; nobody waits for it.
 */
public class SavePreferencesInteractor extends BaseInteractor<Void> {

    private SFPreferencesRepository preferencesRepository;
    private SFPreferences preferences;

    public SavePreferencesInteractor(SFPreferencesRepository preferencesRepository) {
        this.preferencesRepository = preferencesRepository;
    }

    public void setParams(SFPreferences preferences) {
        // Must be called before doLogic; the object is stored as given and passed to save
        // unchanged.
        this.preferences = preferences;
    }

    @Override
    public void doLogic() throws Exception {
        preferencesRepository.save(preferences);
    }
}
