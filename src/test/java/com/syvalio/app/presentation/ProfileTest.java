/*
 * Checks UserEditActivity and both logout paths against the test server. openProfile logs a new
 * user in, opens the profile and waits until the name field is filled, which marks the user data
 * as loaded; text, type and save then act on mProfile. After a save the tests empty MemoryCache,
 * so the following users.get() can't answer from the cache. The logout tests check that the local
 * user and the server session are both gone.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.user.edit.UserEditActivity;
import com.syvalio.app.presentation.user.edit.pass.ChangePassDialogFragment;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.views.SFAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

/**
 * The user's profile: its data, the billing data with their NIF, the photo and the password; and
 * the two ways a session ends.
 */
public class ProfileTest extends ScreenTestBase {

    private UserEditActivity mProfile;

    private User openProfile() throws Exception {
        User user = logInNewUser();
        mProfile = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        waitFor(() -> user.getName().equals(text(R.id.user_edit_name_input)));
        return user;
    }

    /**
     * The ids passed in are those of the TextInputLayouts; the EditText is reached through
     * getEditText().
     */
    private String text(int inputId) {
        return ((TextInputLayout) mProfile.findViewById(inputId)).getEditText().getText().toString();
    }

    private void type(int inputId, String text) {
        ((TextInputLayout) mProfile.findViewById(inputId)).getEditText().setText(text);
    }

    private void save() throws InterruptedException {
        click(mProfile.findViewById(R.id.user_edit_button));
    }

    @Test
    public void changedDataAreSavedAndReturnedToHome() throws Exception {
        User user = openProfile();
        save();
        type(R.id.user_edit_name_input, "Ana María Ruiz");
        type(R.id.user_edit_country_input, "España");
        type(R.id.user_edit_state_input, "Madrid");
        type(R.id.user_edit_city_input, "Alcalá");
        type(R.id.user_edit_cp_input, "28801");
        type(R.id.user_edit_address_input, "Calle Mayor 1");
        save();
        // The activity returns RESULT_CODE, with the new name in EXTRA_NAME for the caller to
        // show.
        waitFor(() -> shadowOf(mProfile).getResultCode() == UserEditActivity.RESULT_CODE);
        assertEquals("Ana María Ruiz", shadowOf(mProfile).getResultIntent().getStringExtra(UserEditActivity.EXTRA_NAME));
        MemoryCache.getInstance().cleanCache();
        assertEquals("Alcalá", users.get().getCity());
        assertEquals(user.getEmail(), users.get().getEmail());
    }

    @Test
    public void billingDataNeedACompanyAndAValidNif() throws Exception {
        openProfile();
        save();
        type(R.id.user_edit_country_input, "España");
        type(R.id.user_edit_state_input, "Madrid");
        type(R.id.user_edit_city_input, "Madrid");
        type(R.id.user_edit_cp_input, "28001");
        type(R.id.user_edit_address_input, "Calle Mayor 1");
        // Turning on bill sending makes the company and the NIF required. Here the company is
        // empty and "12345678A" is refused, each with its own error.
        click(mProfile.findViewById(R.id.user_edit_send_bill_switch));
        type(R.id.user_edit_nif_input, "12345678A");
        save();
        assertEquals(context.getString(R.string.syvalio_error_emptyField),
                ((TextInputLayout) mProfile.findViewById(R.id.user_edit_company_input)).getError());
        assertEquals(context.getString(R.string.user_edit_nif_wrong),
                ((TextInputLayout) mProfile.findViewById(R.id.user_edit_nif_input)).getError());
        type(R.id.user_edit_company_input, "Transportes Ruiz");
        // A lower-case final letter passes and is stored upper-cased: "12345678z" becomes
        // "12345678Z", as the asserts below show.
        type(R.id.user_edit_nif_input, "12345678z");
        save();
        waitFor(() -> shadowOf(mProfile).getResultCode() == UserEditActivity.RESULT_CODE);
        MemoryCache.getInstance().cleanCache();
        assertEquals("12345678Z", users.get().getTaxId());
        assertTrue(users.get().isSendBill());
    }

    @Test
    public void photoFromTheGalleryIsUploaded() throws Exception {
        openProfile();
        click(mProfile.findViewById(R.id.user_edit_photo_image));
        // Item 0 of the photo chooser starts a pick intent for a result. The test answers it with
        // a file URI.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = shadowOf(mProfile).getNextStartedActivityForResult().intent;
        // Writes a few bytes to a temporary file that serves as the picked image.
        File photo = File.createTempFile("foto", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(mProfile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload ends with EXTRA_URL in the result intent. That URL equals the photo of the
        // cached user.
        waitFor(() -> shadowOf(mProfile).getResultIntent() != null
                && shadowOf(mProfile).getResultIntent().hasExtra(UserEditActivity.EXTRA_URL));
        assertEquals(MemoryCache.getInstance().getUser().getPhoto(),
                shadowOf(mProfile).getResultIntent().getStringExtra(UserEditActivity.EXTRA_URL));
    }

    @Test
    public void passwordIsChangedFromTheProfile() throws Exception {
        User user = openProfile();
        click(mProfile.findViewById(R.id.user_edit_change_pass_text));
        // The change-password dialog is added under an empty tag.
        waitFor(() -> mProfile.getFragmentManager().findFragmentByTag("") != null);
        ChangePassDialogFragment dialog = (ChangePassDialogFragment) mProfile.getFragmentManager().findFragmentByTag("");
        ((EditText) dialog.getView().findViewById(R.id.pass_current_edittext)).setText(PASSWORD);
        ((EditText) dialog.getView().findViewById(R.id.pass_new_edittext)).setText("nueva123");
        ((EditText) dialog.getView().findViewById(R.id.pass_repeat_edittext)).setText("nueva123");
        click(dialog.getView().findViewById(R.id.dialog_positive_button));
        waitFor(() -> dialogTexts().contains(context.getString(R.string.user_edit_passChanged)));
        // A login with the new password shows that the server changed it.
        assertEquals(user.getEmail(), users.login(user.getEmail(), "nueva123", null, "device-1").getEmail());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() throws Exception {
        logInNewUser();
        // Saves the session cookies before the logout so they can be put back afterwards.
        SharedPreferences session = context.getSharedPreferences("com.syvalio.app.session", Context.MODE_PRIVATE);
        Set<String> cookies = session.getStringSet("cookies", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView closeSession = home.findViewById(R.id.drawer_close_session_text);
        waitFor(() -> closeSession.hasOnClickListeners());
        click(closeSession);
        // Confirms the logout alert.
        click(((SFAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.alert_positive_button));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        waitFor(() -> MemoryCache.getInstance().getUser() == null);
        assertNull(users.get());
        // Putting the old cookies back and calling the API gets 401. This shows the logout ended
        // the session on the server as well as on the device.
        session.edit().putStringSet("cookies", cookies).commit();
        assertEquals(401, service.getUser(new EmptyParams()).execute().code());
    }

    @Test
    public void endedSessionSendsTheUserToLogin() throws Exception {
        openProfile();
        // Calls the logout used when the session has ended, without any tap.
        mProfile.logoutUser();
        Intent login = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is started with FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen stays below it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(mProfile.isFinishing());
        waitFor(() -> MemoryCache.getInstance().getUser() == null);
        assertNull(users.get());
    }
}
