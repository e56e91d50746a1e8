/*
 * Presenter for the login screen: checks the email and password text, runs the login interactor on
 * the shared executor and turns each interactor outcome into LoginView calls. Social login skips
 * the text checks and runs its own interactor with the same four outcomes. After either kind of
 * success with keep-session set, a second interactor saves the user's name and the keep-session
 * flag. view and executor are fields inherited from BasePresenter.
 */
package com.syvalio.app.presentation.user.login;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.LoginInteractor;
import com.syvalio.app.domain.interactors.LoginSocialMediaInteractor;
import com.syvalio.app.domain.interactors.SavePreferencesInteractor;
import com.syvalio.app.domain.model.SFPreferences;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BasePresenter;
import com.syvalio.app.presentation.utils.TextValidator;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Interactor objects are reused across calls; setParams replaces their inputs and callback
     * before each execute, so the two calls must stay in that order.
     */
    private LoginInteractor mLoginInteractor;
    private LoginSocialMediaInteractor mLoginSocialMediaInteractor;
    private SavePreferencesInteractor mSavePreferencesInteractor;

    public LoginPresenter(InteractorExecutor executor,
                          LoginInteractor loginInteractor,
                          LoginSocialMediaInteractor mLoginSocialMediaInteractor,
                          SavePreferencesInteractor mSavePreferencesInteractor,
                          LoginView view) {
        super(executor, view);
        mLoginInteractor = loginInteractor;
        this.mLoginSocialMediaInteractor = mLoginSocialMediaInteractor;
        this.mSavePreferencesInteractor = mSavePreferencesInteractor;
    }

    /**
     * Email is checked before password, so when both are invalid only the email error shows. Each
     * failed check makes one view call and returns before showLoading, so a validation error never
     * leaves the dialog open. A result that matches no case falls through to the next step.
     */
    public void doLogin(String email, String password, String recaptchToken,final boolean rememberSession) {

        switch (TextValidator.isEmailValid(email)) {
            case TextValidator.TEXT_EMPTY:
                view.emailEmpty();
                return;
            case TextValidator.EMAIL_WRONG:
                view.emailWrong();
                return;
        }

        switch (TextValidator.isPassValid(password)) {
            case TextValidator.TEXT_EMPTY:
                view.passEmpty();
                return;
            case TextValidator.PASS_LENGHT_ERROR:
                view.passLenghtError();
                return;
        }

        // From here on, every outcome calls hideLoading before its result method, which keeps the
        // dialog paired with this showLoading.
        view.showLoading();
        mLoginInteractor.setParams(email, password, recaptchToken, new LoginInteractor.Callback() {
            @Override
            public void success(User user) {
                // The preference save is handed to the executor before the view hears of success.
                if (rememberSession) {
                    SFPreferences sfPreferences = new SFPreferences();
                    sfPreferences.setKeepSession(true);
                    sfPreferences.setNameUser(user.getName());
                    mSavePreferencesInteractor.setParams(sfPreferences);
                    executor.execute(mSavePreferencesInteractor);
                }
                view.hideLoading();
                view.loginSuccess();
            }

            @Override
            public void error(String errorText) {
                view.hideLoading();
                view.error(errorText);
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void conditionsNotAccepted() {
                view.hideLoading();
                view.conditionsNotAccepted();
            }
        });
        // Runs the interactor with the parameters and callback set just above.
        executor.execute(mLoginInteractor);
    }

    /**
     * authToken and accessToken reach the interactor's setParams in the order accessToken,
     * authToken, and no email or name validation runs on this path.
     */
    public void doLoginWithSocialMedia(String email, String name, final boolean rememberSession, String authToken, String accessToken){
        view.showLoading();
        mLoginSocialMediaInteractor.setParams(email, name, accessToken, authToken, new LoginSocialMediaInteractor.Callback() {
            @Override
            public void success(User user) {
                if (rememberSession) {
                    SFPreferences sfPreferences = new SFPreferences();
                    sfPreferences.setKeepSession(true);
                    sfPreferences.setNameUser(user.getName());
                    mSavePreferencesInteractor.setParams(sfPreferences);
                    executor.execute(mSavePreferencesInteractor);
                }
                view.hideLoading();
                view.loginWithGoogleSuccessful();
            }

            @Override
            public void error(String errorText) {
                view.hideLoading();
                view.error(errorText);
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void conditionsNotAccepted() {
                view.hideLoading();
                view.conditionsNotAccepted();
            }
        });
        executor.execute(mLoginSocialMediaInteractor);
    }


}
