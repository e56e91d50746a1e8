/*
 * Reads the stored preferences from the preferences repository and passes them to the callback
 * given through setCallback, which must be set before doLogic runs.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.SFPreferencesRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.model.SFPreferences;

/**
 * Reads the app's saved preferences.
 */
public class GetPreferencesInteractor extends BaseInteractor<GetPreferencesInteractor.Callback> {

    private SFPreferencesRepository preferencesRepository;

    public GetPreferencesInteractor(SFPreferencesRepository preferencesRepository) {
        this.preferencesRepository = preferencesRepository;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        callback.success(preferencesRepository.get());
    }

    /**
     * Unlike most callbacks in this package it does not extend BaseInteractorCallback, so it
     * declares only success.
     */
    public interface Callback {
        void success(SFPreferences preferences);
    }
}
