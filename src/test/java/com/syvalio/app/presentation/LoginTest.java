/*
 * Exercises LoginActivity and AcceptConditionsActivity against the test server: a good login, the
 * form checks and the server's refusal, guest access, the forgotten password dialog, and the
 * conditions a new social login must accept. logIn rebuilds the screen for each attempt and stores
 * it in mLogin, which error then reads, so one test can make several attempts in a row. Users that
 * the server must recognise are created through the users repository before the screen opens.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.data.SFPreferencesRepository;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.ConditionsNotAcceptedException;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.acceptConditions.AcceptConditionsActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.user.login.forgotPass.ForgotPasswordDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Logging in with email and password, as a guest, the forgotten password and the terms and
 * conditions that a login can lead to.
 */
public class LoginTest extends ScreenTestBase {

    /**
     * The screen built by the last logIn, or by the test itself. error reads from it.
     */
    private LoginActivity mLogin;

    private void logIn(String email, String password) throws InterruptedException {
        mLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for LoginActivity's static reCAPTCHA client to be set before typing and tapping.
        waitFor(() -> LoginActivity.recaptchaTasksClient != null);
        ((EditText) mLogin.findViewById(R.id.layout_email_edittext)).setText(email);
        ((EditText) mLogin.findViewById(R.id.login_password_edittext)).setText(password);
        // Turns keep-session on. The first test later finds this saved in the preferences.
        click(mLogin.findViewById(R.id.login_keep_session_switch));
        click(mLogin.findViewById(R.id.login_aceppt_button));
    }

    /**
     * Returns the layout's error as a String, or null when none is set, so a waitFor can test for
     * null.
     */
    private String error(int inputId) {
        CharSequence error = ((TextInputLayout) mLogin.findViewById(inputId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void loginKeepsTheSessionAndOpensHome() throws Exception {
        String email = newEmail();
        // Registers the user on the server first so that the login can succeed.
        users.register(new User("Ana Ruiz", email, "1990-05-01", PASSWORD, false, "", "", "", ""));
        logIn(email, PASSWORD);
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // The preference is written after Home starts, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> SFPreferencesRepository.getInstance(context).get().isKeepSession());
        assertEquals(email, MemoryCache.getInstance().getUser().getEmail());
    }

    @Test
    public void wrongFieldsAndTheServersWrongPasswordAreShown() throws Exception {
        // Each attempt covers one check in turn: an empty email, an email without a domain, a
        // password the form refuses ("abc"), and then a well-formed login that the server rejects.
        logIn("", "");
        waitFor(() -> error(R.id.layout_email_inputlayout) != null);
        assertEquals(context.getString(R.string.syvalio_error_emptyField), error(R.id.layout_email_inputlayout));
        logIn("ana@", PASSWORD);
        waitFor(() -> error(R.id.layout_email_inputlayout) != null);
        assertEquals(context.getString(R.string.syvalio_error_invalideEmail), error(R.id.layout_email_inputlayout));
        logIn(newEmail(), "abc");
        waitFor(() -> error(R.id.login_password_inputlayout) != null);
        assertEquals(context.getString(R.string.syvalio_error_invalidePassword), error(R.id.login_password_inputlayout));
        logIn("prueba@example.com", "otraclave");
        waitFor(() -> dialogTexts().contains(context.getString(R.string.login_error_wrongUserPass)));
        // The rejected login must not start any activity.
        assertNull(nextStartedActivity());
    }

    @Test
    public void guestGoesHome() throws Exception {
        mLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Guest access opens Home without a login and finishes the login screen.
        click(mLogin.findViewById(R.id.login_access_no_register_text));
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(mLogin.isFinishing());
    }

    @Test
    public void loginWithoutTheTermsOpensTheConditions() throws Exception {
        // The server's user for these credentials has not accepted the terms, so the login leads
        // to the conditions screen.
        logIn("condiciones@example.com", "prueba123");
        assertEquals(AcceptConditionsActivity.class.getName(),
                waitForStartedActivity().getComponent().getClassName());
    }

    /**
     * Logs a fresh email in through the social route. The server refuses it with
     * ConditionsNotAcceptedException, and the session is then marked logged in by hand, so the
     * conditions screen has a user to act on.
     */
    private AcceptConditionsActivity conditionsOfANewSocialUser() throws Exception {
        String email = newEmail();
        try {
            users.loginWithSocialMedia(email, "Ana Ruiz", "device-1", "social-" + email, "auth");
        } catch (ConditionsNotAcceptedException expected) {
            users.setUserLoged(true);
        }
        return Robolectric.buildActivity(AcceptConditionsActivity.class).setup().get();
    }

    @Test
    public void acceptedConditionsOpenHome() throws Exception {
        click(conditionsOfANewSocialUser().findViewById(R.id.accept_conditions_accept_button));
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // The accepted user is kept locally under the name given at the social login.
        assertEquals("Ana Ruiz", users.get().getName());
    }

    @Test
    public void declinedConditionsEndTheSession() throws Exception {
        click(conditionsOfANewSocialUser().findViewById(R.id.accept_conditions_decline_button));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // users.get() may throw while the session is being torn down, which counts as not done
        // yet.
        waitFor(() -> {
            try {
                return users.get() == null;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void forgottenPasswordIsSentToAKnownEmail() throws Exception {
        mLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(mLogin.findViewById(R.id.login_forget_pass_text));
        // The dialog is added under the "dialog" tag through the platform fragment manager, not
        // the support one.
        waitFor(() -> mLogin.getFragmentManager().findFragmentByTag("dialog") != null);
        ForgotPasswordDialogFragment dialog = (ForgotPasswordDialogFragment) mLogin.getFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getView().findViewById(R.id.forgot_pass_email_edittext)).setText(newEmail());
        click(dialog.getView().findViewById(R.id.dialog_positive_button));
        // A fresh email has no account, so the test waits for that message and then retries with a
        // known email in the same dialog.
        waitFor(() -> dialogTexts().contains("No existe ninguna cuenta"));
        ((EditText) dialog.getView().findViewById(R.id.forgot_pass_email_edittext)).setText("prueba@example.com");
        click(dialog.getView().findViewById(R.id.dialog_positive_button));
        waitFor(() -> dialogTexts().contains(context.getString(R.string.forgot_pass_sent)));
    }
}
