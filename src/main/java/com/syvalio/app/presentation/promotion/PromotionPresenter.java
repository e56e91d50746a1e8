/*
 * Rejects blank codes locally, then checks the trimmed code with CheckCodeInteractor. On success
 * it saves a preferences object through a second interactor and also sets CustomAppValues, so the
 * running app and later starts get the same customization. The view is told at once without
 * waiting for the save. Skipping saves only the first-start flag.
 */
package com.syvalio.app.presentation.promotion;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.CheckCodeInteractor;
import com.syvalio.app.domain.interactors.SavePreferencesInteractor;
import com.syvalio.app.domain.model.Customization;
import com.syvalio.app.domain.model.SFPreferences;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.utils.CustomAppValues;

/**
 * Checks a promotion code on the server; a valid one's colours and logos are kept for the next
 * starts and applied at once. Either way the first start is over.
 */
public class PromotionPresenter extends BasePresenter<PromotionView> {

    private CheckCodeInteractor checkCodeInteractor;
    private SavePreferencesInteractor savePreferencesInteractor;

    public PromotionPresenter(InteractorExecutor executor, CheckCodeInteractor checkCodeInteractor,
                              SavePreferencesInteractor savePreferencesInteractor, PromotionView view) {
        super(executor, view);
        this.checkCodeInteractor = checkCodeInteractor;
        this.savePreferencesInteractor = savePreferencesInteractor;
    }

    public void checkCode(String code) {
        // Blank or whitespace-only input stops here with no loading and no request. For example, "
        // " trims to empty and gives codeEmpty.
        if (code.trim().isEmpty()) {
            view.codeEmpty();
            return;
        }
        view.showLoading();
        // The trimmed code is sent, so " AB1 " is checked as "AB1".
        checkCodeInteractor.setParams(code.trim(), new CheckCodeInteractor.Callback() {
            @Override
            public void success(Customization customization) {
                // The saved object marks the first start as over, turns the promotion on and
                // carries the answer's two colours and two logos for later starts.
                SFPreferences preferences = new SFPreferences();
                preferences.setFirstStart(false);
                preferences.setPromotionActive(true);
                preferences.setPromoPrimaryColor(customization.getPrimaryColor());
                preferences.setPromoSecondaryColor(customization.getSecondaryColor());
                preferences.setPromoLogoSplash(customization.getLogoSplash());
                preferences.setPromoLogoHeader(customization.getLogoHeader());
                savePreferencesInteractor.setParams(preferences);
                // The save is run with false as the second argument, unlike the one-argument call
                // used for the check. The code below goes on without waiting for it.
                executor.execute(savePreferencesInteractor, false);
                // CustomAppValues gets the same four values and the active flag, so the current
                // session shows the promotion without reading the saved preferences back.
                CustomAppValues.setPrimaryColor(customization.getPrimaryColor());
                CustomAppValues.setSecondaryColor(customization.getSecondaryColor());
                CustomAppValues.setLogoSplash(customization.getLogoSplash());
                CustomAppValues.setLogoHeader(customization.getLogoHeader());
                CustomAppValues.setPromoActive(true);
                // Loading is hidden before codeApplied, which dismisses the dialog.
                view.hideLoading();
                view.codeApplied();
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(checkCodeInteractor);
    }

    /**
     * Only the first-start flag is set, to false; no promotion field is set on this object.
     */
    public void withoutCode() {
        SFPreferences preferences = new SFPreferences();
        preferences.setFirstStart(false);
        savePreferencesInteractor.setParams(preferences);
        executor.execute(savePreferencesInteractor, false);
        view.withoutCode();
    }
}
