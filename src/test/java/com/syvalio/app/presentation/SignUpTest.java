/*
 * Signs up through RegistrationActivity, opened from the login screen's register button, so each
 * test begins with an empty form. fillFormAndContinue fills every field, sets the birth date
 * through the date picker dialog, and taps continue. The tests then check that the pay card step
 * shows, that the server stored the user, or that each wrong field gets its error.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.presentation.registration.RegistrationActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signing up from the login screen: the user's form, then the pay card step.
 */
public class SignUpTest extends ScreenTestBase {

    private RegistrationActivity mRegistration;

    @Before
    public void openSignUp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // As in LoginTest, the tap waits for the static reCAPTCHA client to be set.
        waitFor(() -> LoginActivity.recaptchaTasksClient != null);
        click(login.findViewById(R.id.login_register_button));
        // Builds the registration screen from the intent the login screen started, since
        // Robolectric doesn't follow that intent by itself.
        mRegistration = Robolectric.buildActivity(RegistrationActivity.class, nextStartedActivity()).setup().get();
        // Runs the pending main-thread tasks so the form is ready before a test types.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int editTextId, String text) {
        ((EditText) mRegistration.findViewById(editTextId)).setText(text);
    }

    private CharSequence error(int inputId) {
        return ((TextInputLayout) mRegistration.findViewById(inputId)).getError();
    }

    private void fillFormAndContinue(String email) throws InterruptedException {
        type(R.id.register_name_edittext, "Ana Ruiz");
        click(mRegistration.findViewById(R.id.register_birthdate_picker));
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) shadowOf(picker).getView()).updateDate(1990, 4, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the picker's result reach the form before the other fields are typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.register_email_edittext, email);
        type(R.id.register_pass_edittext, PASSWORD);
        type(R.id.register_confirm_pass_edittext, PASSWORD);
        type(R.id.register_state_edittext, "Madrid");
        type(R.id.register_city_edittext, "Madrid");
        type(R.id.register_cp_edittext, "28001");
        type(R.id.register_address_edittext, "Calle Mayor 1");
        click(mRegistration.findViewById(R.id.register_continue_button));
    }

    @Test
    public void newUserIsRegisteredLoggedInAndTakenToThePayCardStep() throws Exception {
        String email = newEmail();
        fillFormAndContinue(email);
        TextView step = mRegistration.findViewById(R.id.register_subtitle_text);
        // The subtitle changing to the card title marks the move to the pay card step.
        waitFor(() -> context.getString(R.string.register_card_title).equals(step.getText().toString()));
        assertEquals("1990-05-01", users.login(email, PASSWORD, null, "device-1").getBirthDate());
    }

    @Test
    public void withoutTheReCaptchaClientTheRegisteredUserIsToldOfTheConnection() throws Exception {
        // Clearing the static client makes the step after registration fail with the connection
        // alert. The user is still registered, as the login after the alert shows.
        LoginActivity.recaptchaTasksClient = null;
        String email = newEmail();
        fillFormAndContinue(email);
        waitFor(() -> dialogTexts().contains(context.getString(R.string.syvalio_error_noConnection)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button));
        assertEquals("Ana Ruiz", users.login(email, PASSWORD, null, "device-1").getName());
    }

    @Test
    public void everyWrongFieldIsFlagged() throws Exception {
        // Leaves name and address empty and gives a bad email, a confirmation that differs and a
        // three-digit postcode. One tap flags all five fields at once.
        type(R.id.register_email_edittext, "ana@");
        type(R.id.register_pass_edittext, PASSWORD);
        type(R.id.register_confirm_pass_edittext, PASSWORD + "x");
        type(R.id.register_cp_edittext, "280");
        click(mRegistration.findViewById(R.id.register_continue_button));
        assertEquals(context.getString(R.string.syvalio_error_emptyField), error(R.id.register_name_input));
        assertEquals(context.getString(R.string.syvalio_error_invalideEmail), error(R.id.register_email_input));
        assertEquals(context.getString(R.string.register_user_errorPassNotMatch), error(R.id.register_confirm_pass_input));
        assertEquals(context.getString(R.string.syvalio_error_wrong_cp), error(R.id.register_cp_input));
        assertEquals(context.getString(R.string.syvalio_error_emptyField), error(R.id.register_address_input));
    }
}
