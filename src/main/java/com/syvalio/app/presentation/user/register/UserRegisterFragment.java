/*
 * Builds the user-registration form: it inflates the layout, binds the widgets, creates the
 * presenter with itself as the view, and then relays every text edit, switch toggle and button
 * click into presenter setters or actions. The presenter answers through the UserRegisterView
 * methods. Those methods mark a TextInputLayout or the birthdate picker with an error, toggle the
 * continue button, show or hide progress, start a Google sign-in, or move the hosting activity on
 * after a successful registration. Facebook and Google sign-in only prefill the form: a Facebook
 * login result triggers a Graph request whose JSON fills name, email and birthday, while the
 * Google account returned to onActivityResult fills name and email. onCreateView must run before
 * any other callback, since it sets mPresenter and callbackManager.
 */
package com.syvalio.app.presentation.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseFormFragment;
import com.syvalio.app.presentation.base.WebViewActivity;
import com.syvalio.app.presentation.registration.RegistrationActivity;
import com.syvalio.app.presentation.utils.DateUtils;
import com.syvalio.app.presentation.utils.SFMetrics;
import com.syvalio.app.presentation.views.SFCalendarPicker;
import com.syvalio.app.presentation.views.SFEditText;
import com.syvalio.app.presentation.views.SFSwitchCompat;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterFragment extends BaseFormFragment<UserRegisterPresenter> implements
        UserRegisterView, FacebookCallback<LoginResult> {

    /**
     * Graph API field keys read from the profile JSON; the email key is also passed as a login
     * permission.
     */
    private static final String FACEBOOK_PARAM_NAME = "first_name";
    private static final String FACEBOOK_PARAM_MIDDLE_NAME = "middle_name";
    private static final String FACEBOOK_PARAM_SURNAME = "last_name";
    private static final String FACEBOOK_PARAM_EMAIL = "email";
    private static final String FACEBOOK_PARAM_BIRTHDAY = "birthday";
    @BindView(R.id.register_google_button)
    View googleView;
    @BindView(R.id.conditions_switch)
    SFSwitchCompat termsSwitch;
    @BindView(R.id.privacy_switch)
    SFSwitchCompat privacySwitch;
    @BindView(R.id.communication_switch)
    SFSwitchCompat communicationSwitch;
    @BindView(R.id.register_continue_button)
    Button continueButton;
    @BindView(R.id.register_name_edittext)
    SFEditText nameEdit;
    @BindView(R.id.register_name_input)
    TextInputLayout nameInput;
    @BindView(R.id.register_birthdate_picker)
    SFCalendarPicker birthdatePicker;
    @BindView(R.id.register_email_edittext)
    SFEditText emailEdit;
    @BindView(R.id.register_email_input)
    TextInputLayout emailInput;
    @BindView(R.id.register_pass_edittext)
    SFEditText passEdit;
    @BindView(R.id.register_pass_input)
    TextInputLayout passInput;
    @BindView(R.id.register_confirm_pass_edittext)
    SFEditText confirmPassEdit;
    @BindView(R.id.register_confirm_pass_input)
    TextInputLayout confirmPassInput;
    @BindView(R.id.register_state_edittext)
    SFEditText mStateEdittext;
    @BindView(R.id.register_state_input)
    TextInputLayout mStateInput;
    @BindView(R.id.register_city_edittext)
    SFEditText mCityEdittext;
    @BindView(R.id.register_city_input)
    TextInputLayout mCityInput;
    @BindView(R.id.register_cp_edittext)
    SFEditText mCpEdittext;
    @BindView(R.id.register_cp_input)
    TextInputLayout mCpInput;
    @BindView(R.id.register_address_edittext)
    SFEditText mAddressEdittext;
    @BindView(R.id.register_address_input)
    TextInputLayout mAddressInput;
    private CallbackManager facebookCallbackManager;
    /**
     * Both Google objects are built anew on each requestGoogleData call.
     */
    private GoogleSignInOptions googleSignInOptions;
    private GoogleSignInClient googleSignInClient;

    /**
     * Receives the Facebook login button's activity result; created in onCreateView and fed in
     * onActivityResult.
     */
    private CallbackManager callbackManager;
    private LoginButton loginButton;


    /**
     * Request code matched in onActivityResult to pick the Google sign-in result out from other
     * activity results.
     */
    private int SING_IN_REQUEST_CODE = 1001;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_new_user, container, false);
        // Binding must happen before the presenter or picker are touched, because the annotated
        // fields are null until then.
        ButterKnife.bind(this, view);
        // The fragment itself is passed as the view argument, so the presenter's callbacks land on
        // the methods below.
        mPresenter = new UserRegisterPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getUserNewInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getSavePreferencesInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getLoginInteractor(getActivity().getApplicationContext()), this);

        // The picker opens on the current date with the year lowered by 16.
        Calendar initialCalendar = Calendar.getInstance();
        initialCalendar.set(Calendar.YEAR, initialCalendar.get(Calendar.YEAR) - 16);
        birthdatePicker.setDatePicker(getString(R.string.syvalio_birthdate_required), initialCalendar);
        // The presenter learns the birthdate only through this callback, in the format
        // DateUtils.formatToDateServer produces.
        birthdatePicker.setCallback(new SFCalendarPicker.Callback() {
            @Override
            public void onDateSelected(Calendar date) {
                mPresenter.setBirthdate(DateUtils.formatToDateServer(date));
            }
        });

        // Sent once per view creation, so recreating the view sends the new-user event again.
        SFMetrics.sendEvent(getContext(), SFMetrics.EVENT.NEW_USER, SFMetrics.CATEGORY.TYPE_USER, SFMetrics.ACTION.NEW_USER);


        // Facebook button setup: permissions ask for email and public profile, and results reach
        // this fragment's onSuccess, onCancel and onError through callbackManager.
        callbackManager = CallbackManager.Factory.create();
        loginButton = view.findViewById(R.id.login_button);
        loginButton.setBackgroundResource(R.drawable.ic_facebook);
        loginButton.setPermissions(Arrays.asList(FACEBOOK_PARAM_EMAIL, "public_profile"));

        loginButton.registerCallback(callbackManager, this);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Facebook button's result goes to the manager the button registered its callback on.
        callbackManager.onActivityResult(requestCode, resultCode, data);


        // Google sign-in started by requestGoogleData returns here; the result code is not
        // checked, the Task decides success.
        if (requestCode == SING_IN_REQUEST_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException if Google Sign In failed
                task.getResult(ApiException.class);

                // requireNonNull throws NullPointerException if the layout holds no EditText or
                // the result is null; only ApiException is caught below.
                Objects.requireNonNull(nameInput.getEditText())
                        .setText(Objects.requireNonNull(task.getResult()).getDisplayName());
                Objects.requireNonNull(emailInput.getEditText()).setText(task.getResult().getEmail());

                task.getResult().getGivenName();
                task.getResult().getFamilyName();
                task.getResult().getId();
            } catch (ApiException e) {
                // A failed sign-in only shows a short toast; the form fields keep whatever they
                // held.
                Toast.makeText(FacebookSdk.getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On Next from the name field, opens the birthdate picker and moves focus to email; returning
     * true consumes the action, while any other action returns false so default handling proceeds.
     */
    @OnEditorAction(R.id.register_name_edittext)
    protected boolean onEditorActionName(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            birthdatePicker.performClick();
            emailEdit.requestFocus();

            return true;
        }
        return false;
    }

    /**
     * Each text change sends the full current text to the presenter and clears the layout's error,
     * so an error shown by nameEmpty disappears as soon as the user types.
     */
    @OnTextChanged(R.id.register_name_edittext)
    protected void changedTextName() {
        mPresenter.setName(nameEdit.getText().toString());
        removeErrorTextInputLayout(nameInput);
    }

    @OnTextChanged(R.id.register_email_edittext)
    protected void changedTextEmail() {
        mPresenter.setEmail(emailEdit.getText().toString());
        removeErrorTextInputLayout(emailInput);
    }


    @OnTextChanged(R.id.register_pass_edittext)
    protected void changedTextPass() {
        mPresenter.setPassword(passEdit.getText().toString());
        removeErrorTextInputLayout(passInput);
    }

    @OnTextChanged(R.id.register_confirm_pass_edittext)
    protected void changedTextConfirmPass() {
        mPresenter.setConfirmPass(confirmPassEdit.getText().toString());
        removeErrorTextInputLayout(confirmPassInput);
    }

    /**
     * Only notifies the presenter; the sign-in screen is opened by requestGoogleData if the
     * presenter calls it.
     */
    @OnClick(R.id.register_google_button)
    protected void onClickGoogle() {
        mPresenter.onRegisterWithGoogle();
    }

    /**
     * Starts registration in the presenter; this fragment only reacts through its view callbacks.
     */
    @OnClick(R.id.register_continue_button)
    protected void onClickContinue() {
        mPresenter.registerUser();
    }

    /**
     * Opens legal text in a WebViewActivity with the URL and title taken from string resources.
     */
    @OnClick(R.id.conditions_general_text_view)
    protected void onClickGeneralConditions() {
        startActivity(WebViewActivity.getIntent(getActivity(), getString(R.string.url_legal_conditions),
                getString(R.string.register_user_titleLegalConditions)));
    }

    @OnClick(R.id.privacy_policy_text_view)
    protected void onClickPrivacyPolicy() {
        startActivity(WebViewActivity.getIntent(getActivity(), getString(R.string.url_privacy),
                getString(R.string.register_user_titlePrivacy)));
    }

    /**
     * The switch's new checked state is sent on every toggle, including programmatic ones.
     */
    @OnCheckedChanged(R.id.conditions_switch)
    protected void onClickConditionsCheck() {
        mPresenter.setLegalConditionsAccepted(termsSwitch.isChecked());
    }

    @OnCheckedChanged(R.id.privacy_switch)
    protected void onClickPrivacyCheck() {
        mPresenter.setPrivacyPolicyAccepted(privacySwitch.isChecked());
    }

    @OnCheckedChanged(R.id.communication_switch)
    protected void onClickCommunicationCheck() {
        mPresenter.setAcceptCommunication(communicationSwitch.isChecked());
    }

    @OnTextChanged(R.id.register_state_edittext)
    protected void changedTextState() {
        mPresenter.setState(mStateEdittext.getText().toString());
        removeErrorTextInputLayout(mStateInput);
    }

    @OnTextChanged(R.id.register_city_edittext)
    protected void changedTextCity() {
        mPresenter.setCity(mCityEdittext.getText().toString());
        removeErrorTextInputLayout(mCityInput);
    }

    @OnTextChanged(R.id.register_address_edittext)
    protected void changedTextAddress() {
        mPresenter.setAddress(mAddressEdittext.getText().toString());
        removeErrorTextInputLayout(mAddressInput);
    }

    /**
     * Postal code follows the same pattern; its errors come from both pcEmpty and pcWrong.
     */
    @OnTextChanged(R.id.register_cp_edittext)
    protected void changedTextCP() {
        mPresenter.setPostalCode(mCpEdittext.getText().toString());
        removeErrorTextInputLayout(mCpInput);
    }

    /**
     * A Facebook login success registers nothing by itself; it asks the Graph API for the profile
     * and prefills the form.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {


        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        // A failed request hands no object, only the response's error.
                        if (object == null) {
                            showError(getString(R.string.register_user_facebookError));
                            return;
                        }
                        try {
                            // Each present name part is appended with a trailing space, then the
                            // result is trimmed: first "A" and last "B" build "A B " and become "A
                            // B", and no parts at all leaves the name field empty.
                            String fullName = "";

                            if (object.has(FACEBOOK_PARAM_NAME))
                                fullName = fullName.concat(object.getString(FACEBOOK_PARAM_NAME)).concat(" ");
                            if (object.has(FACEBOOK_PARAM_MIDDLE_NAME))
                                fullName = fullName.concat(object.getString(FACEBOOK_PARAM_MIDDLE_NAME)).concat(" ");
                            if (object.has(FACEBOOK_PARAM_SURNAME))
                                fullName = fullName.concat(object.getString(FACEBOOK_PARAM_SURNAME).concat(" "));

                            nameEdit.setText(fullName.trim());

                            // A missing email or birthday leaves that field's existing content
                            // untouched.
                            if (object.has(FACEBOOK_PARAM_EMAIL)) {
                                emailEdit.setText(object.getString(FACEBOOK_PARAM_EMAIL));
                            }
                            if (object.has(FACEBOOK_PARAM_BIRTHDAY)) {
                                // The birthday string goes to the picker exactly as Graph returned
                                // it, without reformatting.
                                birthdatePicker.setValue(object.getString(FACEBOOK_PARAM_BIRTHDAY));
                            }


                        } catch (JSONException e) {
                            // A wrong value type for any field stops filling at that point; fields
                            // already set keep their values.
                            showError(getString(R.string.register_user_facebookError));
                        }
                    }
                });
        // The fields parameter limits the response to these keys, matching the constants read
        // above.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "birthday,email,middle_name,first_name,last_name");
        request.setParameters(parameters);
        // Runs asynchronously; onCompleted fires later, so the form is filled after onSuccess
        // returns.
        request.executeAsync();


    }


    /**
     * Cancel and error both only log out of the Facebook LoginManager, leaving the form unchanged
     * and showing no message.
     */
    @Override
    public void onCancel() {

        LoginManager.getInstance().logOut();
    }

    @Override
    public void onError(FacebookException error) {
        LoginManager.getInstance().logOut();
    }

    /**
     * Validation callbacks each put a message on the matching TextInputLayout; the error stays
     * until that field's next text change clears it.
     */
    @Override
    public void nameEmpty() {
        showEditTextError(nameInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void birthdateEmpty() {
        // The birthdate picker reports its own error, since it has no TextInputLayout.
        birthdatePicker.setError(getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void emailEmpty() {
        showEditTextError(emailInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void emailWrong() {
        showEditTextError(emailInput, getString(R.string.syvalio_error_invalideEmail));
    }

    @Override
    public void passEmpty() {
        showEditTextError(passInput, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void passErrorLenght() {
        showEditTextError(passInput, getString(R.string.syvalio_error_invalidePassword));
    }

    @Override
    public void repeatPassEmpty() {
        showEditTextError(confirmPassInput, getString(R.string.syvalio_error_emptyField));
    }

    /**
     * Mismatched passwords are reported on the confirmation field, not on the password field.
     */
    @Override
    public void passwordsNotMatch() {
        showEditTextError(confirmPassInput, getString(R.string.register_user_errorPassNotMatch));
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void connectionError() {
        showErrorConnection();
    }

    @Override
    public void error(String message) {
        showError(message);
    }

    /**
     * After success, logs the user-data step metric and, only when hosted in RegistrationActivity,
     * switches that activity to the payment-card form; any other host stays on this screen.
     */
    @Override
    public void registrationSuccess(User user) {
        SFMetrics.sendEvent(getContext(), SFMetrics.EVENT.STEP_USER_DATA, SFMetrics.CATEGORY.PROCESS_REGISTER, SFMetrics.ACTION.STEP_USER_DATA);
        if (getActivity() instanceof RegistrationActivity) {
            ((RegistrationActivity) getActivity()).setPaycardFormMode();
        }
    }

    @Override
    public void showMessageAcceptTerms() {
        showError(getString(R.string.register_user_mustAcceptTerms));
    }

    /**
     * The presenter controls enabling; the fragment itself never toggles the button elsewhere.
     */
    @Override
    public void enableContinueButton() {
        continueButton.setEnabled(true);
    }

    @Override
    public void disableContinueButton() {
        continueButton.setEnabled(false);
    }

    @Override
    public void requestFacebookData() {
        // Only creates a new callback manager; no Facebook login is started here.
        facebookCallbackManager = CallbackManager.Factory.create();


    }

    @Override
    public void requestGoogleData() {

        // Options request an ID token for the client ID string resource, plus email and profile;
        // the account in onActivityResult carries these.
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .requestProfile()
                .build();

        googleSignInClient = GoogleSignIn.getClient(getContext(), googleSignInOptions);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result comes back to onActivityResult with SING_IN_REQUEST_CODE.
        startActivityForResult(signInIntent, SING_IN_REQUEST_CODE);

    }

    @Override
    public void stateEmpty() {
        showEditTextError(mStateInput, getString(R.string.syvalio_error_emptyField));

    }

    @Override
    public void cityEmpty() {
        showEditTextError(mCityInput, getString(R.string.syvalio_error_emptyField));

    }

    @Override
    public void pcEmpty() {
        showEditTextError(mCpInput, getString(R.string.syvalio_error_emptyField));

    }

    @Override
    public void addressEmpty() {
        showEditTextError(mAddressInput, getString(R.string.syvalio_error_emptyField));

    }

    /**
     * A wrong postal code and an empty one both mark mCpInput, with different messages.
     */
    @Override
    public void pcWrong() {
        showEditTextError(mCpInput, getString(R.string.syvalio_error_wrong_cp));

    }


}
