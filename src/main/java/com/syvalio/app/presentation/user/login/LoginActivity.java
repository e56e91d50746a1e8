/*
 * Login screen that collects email, password and a keep-session switch and passes them to a
 * LoginPresenter built in onCreate with the activity itself as its view. A login click first
 * obtains a reCAPTCHA token on a single background thread and calls doLogin only when that
 * succeeds. Google sign-in instead goes through a separate activity result into
 * doSocialMediaLogin. The presenter answers through the LoginView methods at the bottom, which
 * show field errors, toggle the progress dialog or move on to the refuel, home or
 * accept-conditions screens.
 */
package com.syvalio.app.presentation.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.syvalio.app.R;
import com.syvalio.app.domain.model.RefuelExtraParams;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.acceptConditions.AcceptConditionsActivity;
import com.syvalio.app.presentation.base.BaseFormActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.refuel.RefuelActivity;
import com.syvalio.app.presentation.registration.RegistrationActivity;
import com.syvalio.app.presentation.user.login.forgotPass.ForgotPasswordDialogFragment;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.ImageUtils;
import com.syvalio.app.presentation.utils.SFMetrics;
import com.syvalio.app.presentation.views.SFEditText;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginActivity extends BaseFormActivity<LoginPresenter> implements LoginView{

    @BindView(R.id.login_logo_image) ImageView mLogoImage;
    @BindView(R.id.layout_email_edittext) SFEditText mEmailEdit;
    @BindView(R.id.layout_email_inputlayout) TextInputLayout mEmailInput;
    @BindView(R.id.login_password_edittext) SFEditText mPasswordEdit;
    @BindView(R.id.login_password_inputlayout) TextInputLayout mPasswordInput;
    @BindView(R.id.login_keep_session_switch) SwitchCompat mKeepSessionSwitch;

    /**
     * Static, so it outlives this activity and is shared by every instance; each onCreate fetches
     * a client and overwrites this once the fetch succeeds. While it is null, a login click only
     * writes a log line.
     */
    public static RecaptchaTasksClient recaptchaTasksClient;
    /**
     * Token from the last successful reCAPTCHA run; null until one succeeds and never cleared, and
     * doLogin always sends whatever is stored here.
     */
    private String recaptchToken;
    /**
     * A single worker thread, so reCAPTCHA requests from repeated clicks are started one at a time
     * in click order.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();


    /**
     * Intent key for refuel parameters; whether it is present decides if a successful login opens
     * the refuel screen instead of home.
     */
    public static final String EXTRA_REFUEL_PARAMS = "extra_refuel_params";

    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }


    public static Intent getIntent(Context context, RefuelExtraParams refuelExtraParams) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_REFUEL_PARAMS, refuelExtraParams);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The activity itself is passed as the presenter's LoginView, so validation errors and
        // login results come back to the methods below.
        presenter = new LoginPresenter(
                InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getLoginInteractor(getApplicationContext()),
                InteractorsInjector.getLoginSocialMediaInteractor(getApplicationContext()),
                InteractorsInjector.getSavePreferencesInteractor(getApplicationContext()),
                this);
        ImageUtils.loadIn(this, mLogoImage, CustomAppValues.getLogoSplash(), (int) getResources().getDimension(R.dimen.header_logo_size));


        // Runs after the views are bound, but the fetch completes later, so a click right after
        // the screen opens can still find the client null.
        initializeRecaptchaClient();
    }

    /**
     * Reads the current field values on each call and sends the stored reCAPTCHA token with them;
     * validation happens in the presenter, not here.
     */
    private void doLogin() {
        presenter.doLogin(mEmailEdit.getText().toString(),
                mPasswordEdit.getText().toString(),
                recaptchToken,
                mKeepSessionSwitch.isChecked());
    }
    /**
     * The Google ID token fills the presenter's authToken slot and the account id fills its
     * accessToken slot.
     */
    private void doSocialMediaLogin(String email, String name, String token, String userId) {
        presenter.doLoginWithSocialMedia(email,
                name,
                mKeepSessionSwitch.isChecked(), token, userId);
    }

    /**
     * Returns null when the intent carries no refuel parameters, which is why callers check
     * hasExtraRefuelParams first.
     */
    private RefuelExtraParams getExtraRefuelParams() {
        return (RefuelExtraParams)getIntent().getSerializableExtra(EXTRA_REFUEL_PARAMS);
    }

    private boolean hasExtraRefuelParams() {
        return getIntent().hasExtra(EXTRA_REFUEL_PARAMS);
    }

    /**
     * Listeners added without an executor run on the main thread; a failure is only logged and
     * leaves the static client as it was.
     */
    private void initializeRecaptchaClient() {
        Recaptcha.fetchTaskClient(getApplication(), getString(R.string.RECAPTCHA_KEY))
                .addOnSuccessListener(client -> {
                    recaptchaTasksClient = client;
                    Log.d("reCAPTCHA", "Task client fetched successfully");
                })
                .addOnFailureListener(e -> {
                    Log.e("reCAPTCHA", "Failed to fetch task client", e);
                });
    }
    /**
     * Returns with no user feedback when the client is not ready. Otherwise the task starts from
     * the worker thread; its success listener, having no executor of its own, runs on the main
     * thread, stores the token and then calls doLogin. On failure no login is attempted.
     */
    private void executeRecaptcha() {
        if (recaptchaTasksClient == null) {
            Log.e("reCAPTCHA", "RecaptchaTaskClient is not initialized");
            return;
        }

        executorService.execute(() -> {
            recaptchaTasksClient.executeTask(RecaptchaAction.LOGIN)
                    .addOnSuccessListener(token -> {
                        recaptchToken = token;
                        doLogin();
                    })
                    .addOnFailureListener(e -> {
                        Log.e("reCAPTCHA", "reCAPTCHA failed", e);
                    });
        });
    }
    /**
     * Clears the email error as soon as the field is edited, so a validation message never
     * outlives the text it was about.
     */
    @OnTextChanged(R.id.layout_email_edittext)
    protected void changedTextOnEmail() {
        removeErrorTextInputLayout(mEmailInput);
    }
    @OnTextChanged(R.id.login_password_edittext)
    protected void changedTextOnPassword() {
        removeErrorTextInputLayout(mPasswordInput);
    }
    /**
     * Done on the keyboard calls doLogin directly, skipping executeRecaptcha, so it sends the
     * token from the last successful run or null. Returning true consumes the action; any other
     * action id is left to default handling.
     */
    @OnEditorAction(R.id.login_password_edittext)
    protected boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            doLogin();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The worker thread ends with the screen.
        executorService.shutdown();
        // shutdown lets an already queued reCAPTCHA task finish, and any later execute on this
        // executor is rejected.
        super.onDestroy();
    }

    @OnClick(R.id.login_aceppt_button)
    public void onClickLogin(View v) {
        executeRecaptcha();
    }

    @OnClick(R.id.login_access_no_register_text)
    public void onClickHome(View v) {
        // Guest entry: records the metric, opens home and finishes, so Back does not return to
        // this screen.
        SFMetrics.sendEvent(this, SFMetrics.EVENT.GUEST, SFMetrics.CATEGORY.TYPE_USER, SFMetrics.ACTION.GUEST);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private GoogleSignInClient googleSignInClient;
    private GoogleSignInOptions googleSignInOptions;
    /**
     * Request code matched in onActivityResult to recognise the Google sign-in result.
     */
    private int RC_GOOGLE_SIGN_IN = 9001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes get only the superclass handling.
        if(requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException when sign-in failed, which lands in the catch and shows a
                // toast without attempting a login.
                task.getResult(ApiException.class);
                // Objects.requireNonNull throws NullPointerException, which is not caught here, if
                // the account result is null.
                doSocialMediaLogin(Objects.requireNonNull(task.getResult()).getEmail(),
                        Objects.requireNonNull(task.getResult()).getDisplayName(),
                        Objects.requireNonNull(task.getResult()).getIdToken(),
                        Objects.requireNonNull(task.getResult()).getId());
            } catch (ApiException e) {

                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @OnClick(R.id.login_google_button)
    public void onClickGoogleLogin(View v) {
        // Options and client are rebuilt on every click; requesting an ID token with the
        // configured client id is what lets getIdToken return a value in onActivityResult.
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this,googleSignInOptions);
        Intent intent = googleSignInClient.getSignInIntent();
        startActivityForResult(intent, RC_GOOGLE_SIGN_IN);
    }

    @OnClick(R.id.login_register_button)
    public void onClickRegister(View v) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    @OnClick(R.id.login_forget_pass_text)
    public void onClickForgotPass(View v) {
        // Shown through the framework FragmentManager under the tag dialog, leaving the login
        // screen open underneath.
        new ForgotPasswordDialogFragment().show(getFragmentManager(), "dialog");
    }

    /**
     * With refuel parameters the user goes on to refuelling and no registered-user metric is sent;
     * otherwise the metric is sent and home opens. The screen finishes in both cases.
     */
    @Override
    public void loginSuccess() {
        if(hasExtraRefuelParams())
            startActivity(RefuelActivity.getIntent(this,getExtraRefuelParams()));
        else {
            SFMetrics.sendEvent(this, SFMetrics.EVENT.REGISTERED_USER, SFMetrics.CATEGORY.TYPE_USER, SFMetrics.ACTION.REGISTERED_USER);
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
    /**
     * Same routing as loginSuccess; only the metric event differs.
     */
    @Override
    public void loginWithGoogleSuccessful() {
        if(hasExtraRefuelParams())
            startActivity(RefuelActivity.getIntent(this,getExtraRefuelParams()));
        else {
            SFMetrics.sendEvent(this, SFMetrics.EVENT.REGISTERED_USER_GOOGLE, SFMetrics.CATEGORY.TYPE_USER, SFMetrics.ACTION.REGISTERED_USER_GOOGLE);
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void emailEmpty() {
        // The message sits on the TextInputLayout until the next edit in the field clears it
        // through changedTextOnEmail.
        showEditTextError(mEmailInput,getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void emailWrong() {
        showEditTextError(mEmailInput,getString(R.string.syvalio_error_invalideEmail));
    }

    @Override
    public void passEmpty() {
        showEditTextError(mPasswordInput,getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void passLenghtError() {
        showEditTextError(mPasswordInput,getString(R.string.syvalio_error_invalidePassword));
    }


    @Override
    public void connectionError() {
        // This and the three methods after it only delegate to the dialog and message helpers
        // inherited from BaseFormActivity.
        showErrorConnection();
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
    public void error(String errorText) {
        showError(errorText);
    }

    @Override
    public void conditionsNotAccepted() {
        // Opens the accept-conditions screen without finishing, so this screen stays in the back
        // stack beneath it.
        startActivity(AcceptConditionsActivity.getIntent(this));
    }
}
