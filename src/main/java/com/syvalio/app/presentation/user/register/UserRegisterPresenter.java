/*
 * Holds the registration form values that the view pushes in through setters, checks them, and
 * runs the sign-up request followed by an automatic login. registerUser runs every check and has
 * the view flag each failing field, then builds a User and runs the user-creation interactor on
 * the shared executor. When sign-up succeeds, it fetches a reCAPTCHA login token and logs in with
 * the same email and password. It then saves preferences that keep the session and passes the
 * logged-in user to the view. The two consent flags gate both the continue button and the social
 * sign-up requests.
 */
package com.syvalio.app.presentation.user.register;

import android.util.Log;

import com.google.android.recaptcha.RecaptchaAction;
import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.LoginInteractor;
import com.syvalio.app.domain.interactors.SavePreferencesInteractor;
import com.syvalio.app.domain.interactors.UserNewInteractor;
import com.syvalio.app.domain.model.SFPreferences;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.utils.TextValidator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class UserRegisterPresenter extends BasePresenter<UserRegisterView> {

    private UserNewInteractor userNewInteractor;
    private LoginInteractor loginInteractor;
    private SavePreferencesInteractor savePreferencesInteractor;
    /**
     * A single background thread used only to start the reCAPTCHA token request, separate from the
     * interactor executor.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();


    private String name;
    private String birthdate;
    private String email;
    /**
     * Both password fields start as empty strings, so the equality check in areFieldsOk can run
     * before the user has typed anything.
     */
    private String password = "";
    private String confirmPass = "";
    private String state;
    private String city;
    private String postalCode;
    private String address;
    /**
     * An optional opt-in that is sent with the User; unlike the two consents below, it never gates
     * anything.
     */
    private boolean acceptCommunication;
    private boolean legalConditionsAccepted;
    private boolean privacyPolicyAccepted;

    UserRegisterPresenter(InteractorExecutor executor,
                          UserNewInteractor userNewInteractor,
                          SavePreferencesInteractor savePreferencesInteractor,
                          LoginInteractor loginInteractor,
                          UserRegisterView view) {
        super(executor, view);
        this.userNewInteractor = userNewInteractor;
        this.savePreferencesInteractor = savePreferencesInteractor;
        this.loginInteractor = loginInteractor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPass(String confirmPass) {
        this.confirmPass = confirmPass;
    }

    public void setAcceptCommunication(boolean acceptCommunication) {
        this.acceptCommunication = acceptCommunication;
    }

    /**
     * Each consent change recomputes the continue button state right away.
     */
    public void setLegalConditionsAccepted(boolean legalConditionsAccepted) {
        this.legalConditionsAccepted = legalConditionsAccepted;
        enableContinueButton();
    }

    public void setPrivacyPolicyAccepted(boolean privacyPolicyAccepted) {
        this.privacyPolicyAccepted = privacyPolicyAccepted;
        enableContinueButton();
    }

    /**
     * Social sign-up is held back with a prompt until both consents are on. The communication
     * opt-in is not required.
     */
    public void onRegisterWithFacebook() {
        if (areChecksAccepted()) {
            view.requestFacebookData();
        } else {
            view.showMessageAcceptTerms();
        }
    }

    public void onRegisterWithGoogle() {
        if (areChecksAccepted()) {
            view.requestGoogleData();
        } else {
            view.showMessageAcceptTerms();
        }
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Nothing is sent if any check fails, and by then the view has already been told which fields
     * are wrong.
     */
    public void registerUser() {
        if (areFieldsOk()) {
            doRegistrationRequest();
        }
    }

    private boolean areFieldsOk() {
        // The checks do not stop at the first failure. Every invalid field is reported in one
        // pass, and result only records whether any check failed.
        boolean result = true;

        if (TextValidator.isEmpty(name)) {
            view.nameEmpty();
            result = false;
        }
        if (TextValidator.isEmpty(birthdate)) {
            view.birthdateEmpty();
            result = false;
        }
        // 1: empty, 2: malformed
        switch (TextValidator.isEmailValid(email)) {
            case TextValidator.TEXT_EMPTY:
                view.emailEmpty();
                result = false;
                break;
            case TextValidator.EMAIL_WRONG:
                view.emailWrong();
                result = false;
                break;
            default:
                break;
        }
        // 1: empty, 3: wrong length
        switch (TextValidator.isPassValid(password)) {
            // Codes other than these two leave result unchanged, so they count as a valid
            // password.
            case TextValidator.TEXT_EMPTY:
                view.passEmpty();
                result = false;
                break;
            case TextValidator.PASS_LENGHT_ERROR:
                view.passErrorLenght();
                result = false;
                break;
        }
        if (TextValidator.isEmpty(confirmPass)) {
            view.repeatPassEmpty();
            result = false;
        }
        // Two empty strings are equal, so empty password and confirmation fields do not also
        // trigger passwordsNotMatch.
        if (!password.equals(confirmPass)) {
            view.passwordsNotMatch();
            result = false;
        }
        if (TextValidator.isEmpty(state)) {
            view.stateEmpty();
            result = false;
        }
        if (TextValidator.isEmpty(city)) {
            view.cityEmpty();
            result = false;
        }
        if (TextValidator.isEmpty(postalCode)) {
            view.pcEmpty();
            result = false;
        }
        // This is not an else branch of the empty check, so an empty postal code may be reported
        // by both pcEmpty and pcWrong, depending on isPostalCodeValid.
        if (!TextValidator.isPostalCodeValid(postalCode)){
            view.pcWrong();
            result = false;
        }
        if (TextValidator.isEmpty(address)) {
            view.addressEmpty();
            result = false;
        }

        return result;
    }

    private void doRegistrationRequest() {
        // The User takes the values held at this moment, so later setter calls do not change a
        // request already sent.
        User user = new User(name, email, birthdate, password, acceptCommunication, state, city, postalCode, address);
        view.showLoading();
        userNewInteractor.setParams(user, new UserNewInteractor.Callback() {
            @Override
            public void success() {
                // With no reCAPTCHA client, or when the token request fails, login is not
                // attempted: the error is logged and the view shows a connection error.
                if (LoginActivity.recaptchaTasksClient != null) {
                    // Only the token request is started on executorService. The login steps run
                    // from the listeners on the Task it returns.
                    executorService.execute(() -> LoginActivity.recaptchaTasksClient
                        .executeTask(RecaptchaAction.LOGIN)
                        .addOnSuccessListener(token -> {
                            // Logs in with the email and password just registered, plus the token,
                            // so the new account is signed in without a second form.
                            loginInteractor.setParams(email, password, token, new LoginInteractor.Callback() {
                                @Override
                                public void success(User user) {
                                    SFPreferences preferences = new SFPreferences();
                                    // The session is kept, and the name typed into the form is
                                    // stored rather than one from the returned user. Saving is
                                    // queued on the executor before the view hears of success.
                                    preferences.setKeepSession(true);
                                    preferences.setNameUser(name);
                                    savePreferencesInteractor.setParams(preferences);
                                    executor.execute(savePreferencesInteractor);
                                    view.hideLoading();
                                    view.registrationSuccess(user);
                                }

                                @Override
                                public void connectionError() {
                                    view.hideLoading();
                                    view.connectionError();
                                }

                                @Override
                                public void error(String error) {
                                    view.hideLoading();
                                    view.error(error);
                                }

                                @Override
                                public void conditionsNotAccepted() {
                                    // Only the loading indicator is hidden; no message is shown
                                    // for this outcome.
                                    view.hideLoading();
                                }
                            });
                            executor.execute(loginInteractor);
                        })
                    .addOnFailureListener(e -> {
                        Log.e("reCAPTCHA", "reCAPTCHA failed", e);
                        view.hideLoading();
                        view.connectionError();
                    })
                );
                }else{
                    Log.e("reCAPTCHA", "RecaptchaTaskClient is not initialized");
                    view.hideLoading();
                    view.connectionError();
                }

            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String error) {
                view.hideLoading();
                view.error(error);
            }
        });
        // setParams must run first so the interactor runs with this user and callback. Each result
        // path above hides the loading indicator shown before it.
        executor.execute(userNewInteractor);
    }

    private void enableContinueButton() {
        if (areChecksAccepted()) {
            view.enableContinueButton();
        } else {
            view.disableContinueButton();
        }
    }

    /**
     * Both consents are required, and acceptCommunication plays no part.
     */
    private boolean areChecksAccepted() {
        return legalConditionsAccepted && privacyPolicyAccepted;
    }
}
