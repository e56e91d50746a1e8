/*
 * init reads the preferences through GetPreferencesInteractor and chooses a branch. The
 * kept-session branch runs GetUserInteractor, and each of its five outcomes ends on a view call.
 * Every interactor runs on the executor, and each one gets its callback just before it starts.
 */
package com.syvalio.app.presentation.splash;

import com.mo2o.mcmsdk.controllers.Tracker;
import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.GetPreferencesInteractor;
import com.syvalio.app.domain.interactors.GetUserInteractor;
import com.syvalio.app.domain.interactors.LogoutInteractor;
import com.syvalio.app.domain.model.SFPreferences;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Decides where the app starts. On the first start without a promotion it offers the promotion
 * code. A kept session greets its user and, after a moment, opens home; a session whose terms are
 * not accepted opens the conditions; anything else ends the session and opens login.
 */
public class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * Milliseconds from showing the user's name to opening home.
     */
    static final long GREETING_TIME = 1500;

    /**
     * Each interactor is reused; setting its callback replaces the previous one.
     */
    private GetUserInteractor getUserInteractor;
    private GetPreferencesInteractor getPreferencesInteractor;
    private LogoutInteractor logoutInteractor;

    /**
     * The tracker counts the app's starts on its own once it is created.
     */
    public SplashPresenter(InteractorExecutor executor, GetUserInteractor getUserInteractor,
                           GetPreferencesInteractor getPreferencesInteractor, LogoutInteractor logoutInteractor,
                           Tracker tracker, SplashView view) {
        super(executor, view);
        this.getUserInteractor = getUserInteractor;
        this.getPreferencesInteractor = getPreferencesInteractor;
        this.logoutInteractor = logoutInteractor;
    }

    /**
     * The branches are checked in order. With first start true and no promotion active, the
     * promotion dialog shows even if the session is kept, and no user is fetched.
     */
    public void init() {
        getPreferencesInteractor.setCallback(new GetPreferencesInteractor.Callback() {
            @Override
            public void success(SFPreferences preferences) {
                if (preferences.isFirstStart() && !preferences.isPromotionActive()) {
                    view.showPromoCodeDialog();
                } else if (preferences.isKeepSession()) {
                    requestUser();
                } else {
                    goToLoginLoggedOut();
                }
            }
        });
        executor.execute(getPreferencesInteractor);
    }

    private void requestUser() {
        getUserInteractor.setCallback(new GetUserInteractor.Callback() {
            @Override
            public void success(User user) {
                view.showName(user.getName());
                // Each success creates a new Timer, which calls goToHome on its own thread 1500 ms
                // after showName.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        view.goToHome();
                    }
                }, GREETING_TIME);
            }

            @Override
            public void userNotLogued() {
                goToLoginLoggedOut();
            }

            @Override
            public void conditionsNotAccepted() {
                view.goToAcceptConditions();
            }

            // Connection errors and other errors open login but, unlike userNotLogued, run no
            // logout, so the kept session stays.
            @Override
            public void connectionError() {
                view.goToLogin();
            }

            @Override
            public void error(String message) {
                view.goToLogin();
            }
        });
        executor.execute(getUserInteractor);
    }

    /**
     * Starts the logout and opens login at once, without waiting for the logout to end.
     */
    private void goToLoginLoggedOut() {
        executor.execute(logoutInteractor, false);
        view.goToLogin();
    }
}
