/*
 * Starts the app from SplashActivity and checks where it sends each kind of user. A user with a
 * kept session is greeted and goes to Home; a user without a kept session is logged out and sent
 * to Login; a user who hasn't accepted the terms goes to the conditions. In the tests that save no
 * preferences, the splash shows the first start's promotion dialog. Those tests check what an
 * accepted, unknown or skipped code leaves in CustomAppValues and in the saved preferences.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.data.SFPreferencesRepository;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.ConditionsNotAcceptedException;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.acceptConditions.AcceptConditionsActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.promotion.PromotionDialogFragment;
import com.syvalio.app.presentation.splash.SplashActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start from its launcher screen, and the promotion code that the first start offers.
 */
public class StartTest extends ScreenTestBase {

    /**
     * setup() runs the splash up to resumed, so its start logic has begun.
     */
    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private PromotionDialogFragment promotionDialog(SplashActivity splash) throws InterruptedException {
        // The promotion dialog is added under an empty tag through the platform fragment manager.
        waitFor(() -> splash.getFragmentManager().findFragmentByTag("") != null);
        return (PromotionDialogFragment) splash.getFragmentManager().findFragmentByTag("");
    }

    @Test
    public void keptSessionGreetsTheUserAndOpensHome() throws Exception {
        User user = logInNewUser();
        // Emptying the cache makes the splash load the user again before it greets them.
        MemoryCache.getInstance().cleanCache();
        savePreferences(true);
        SplashActivity splash = start();
        TextView name = splash.findViewById(R.id.splash_name_text);
        waitFor(() -> name.getVisibility() == View.VISIBLE);
        assertEquals(user.getName(), name.getText().toString());
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sessionNotKeptEndsAndLoginOpens() throws Exception {
        logInNewUser();
        savePreferences(false);
        start();
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // The logout completes after Login is started, hence the wait.
        waitFor(() -> MemoryCache.getInstance().getUser() == null);
        assertNull(users.get());
    }

    @Test
    public void keptSessionWithoutTheTermsOpensTheConditions() throws Exception {
        try {
            // The same route as in LoginTest: the social login is refused for the terms, then
            // marked logged in by hand.
            users.loginWithSocialMedia(newEmail(), "Ana Ruiz", "device-1", "social-" + newEmail(), "auth");
        } catch (ConditionsNotAcceptedException expected) {
            users.setUserLoged(true);
        }
        savePreferences(true);
        start();
        assertEquals(AcceptConditionsActivity.class.getName(),
                waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartCodeIsKeptAppliedAndLoginOpens() throws Exception {
        PromotionDialogFragment dialog = promotionDialog(start());
        ((EditText) dialog.getView().findViewById(R.id.promotion_code_edittext)).setText("azul");
        click(dialog.getView().findViewById(R.id.dialog_positive_button));
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // The code "azul" is applied to the primary color at once. As awaited next, it is also
        // saved together with the promotion.
        assertEquals(Color.parseColor("#0D47A1"), CustomAppValues.getPrimaryColor());
        waitFor(() -> SFPreferencesRepository.getInstance(context).get().isPromotionActive());
        assertEquals("#0D47A1", SFPreferencesRepository.getInstance(context).get().getPromoPrimaryColor());
        assertFalse(SFPreferencesRepository.getInstance(context).get().isFirstStart());
    }

    @Test
    public void unknownCodeIsShownAndWithoutCodeGoesOn() throws Exception {
        PromotionDialogFragment dialog = promotionDialog(start());
        ((EditText) dialog.getView().findViewById(R.id.promotion_code_edittext)).setText("NINGUNO");
        click(dialog.getView().findViewById(R.id.dialog_positive_button));
        // An unknown code leaves the dialog open with an error on its input.
        waitFor(() -> ((TextInputLayout) dialog.getView()
                .findViewById(R.id.promotion_code_inputlayout)).getError() != null);
        // Skipping the code still ends the first start, with no promotion and the default primary
        // color.
        click(dialog.getView().findViewById(R.id.dialog_negative_button));
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        waitFor(() -> !SFPreferencesRepository.getInstance(context).get().isFirstStart());
        assertFalse(SFPreferencesRepository.getInstance(context).get().isPromotionActive());
        assertEquals(Color.parseColor(CustomAppValues.SYVALIO_PRIMARY_COLOR), CustomAppValues.getPrimaryColor());
    }
}
