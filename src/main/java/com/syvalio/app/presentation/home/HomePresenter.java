/*
 * Runs the home screen: it loads preferences, then the current user, sets the view's header for
 * the login state, and tracks which of three sections is showing. Control passes through nested
 * callbacks. start runs the preferences interactor, and only its success callback installs the
 * user callback and runs the user interactor, so the user lookup always comes after preferences
 * and can read them. mIsUserLogued is written by those user callbacks and read by the click
 * handlers, which keep cars and pay cards closed until a user has been found.
 */
package com.syvalio.app.presentation.home;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.GetPreferencesInteractor;
import com.syvalio.app.domain.interactors.GetUserInteractor;
import com.syvalio.app.domain.interactors.LogoutInteractor;
import com.syvalio.app.domain.model.SFPreferences;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.BasePresenter;

class HomePresenter extends BasePresenter<HomeView> {

    /**
     * The three section ids are only compared against mCurrentSection, so their values just need
     * to differ.
     */
    private static final int SECTION_CARS = 1;
    private static final int SECTION_MAP = 2;
    private static final int SECTION_CARDS = 3;
    /**
     * Only the user callback's success sets this to true and only userNotLogued sets it to false;
     * the other callbacks leave it as it was.
     */
    private boolean mIsUserLogued = false;
    /**
     * Starts on the map, so a first onClickMap does nothing and does not call goToMap.
     */
    private int mCurrentSection = SECTION_MAP;
    private LogoutInteractor mLogoutInteractor;
    private GetUserInteractor mGetUserInteractor;
    private GetPreferencesInteractor mGetPreferencesInteractor;

    HomePresenter(InteractorExecutor executor,
                  LogoutInteractor pLogoutInteractor,
                  GetUserInteractor pGetUserInteractor,
                  GetPreferencesInteractor pGetPreferencesInteractor,
                  HomeView homeView) {
        super(executor, homeView);
        mLogoutInteractor = pLogoutInteractor;
        mGetUserInteractor = pGetUserInteractor;
        mGetPreferencesInteractor = pGetPreferencesInteractor;
    }

    public void start() {

        // The callback has to be set before the interactor is executed, because the executor runs
        // the interactor that then reports through it.
        mGetPreferencesInteractor.setCallback(new GetPreferencesInteractor.Callback () {
            @Override
            public void success(SFPreferences preferences) {

                // The user callback is built inside the preferences success so that it captures
                // preferences; if preferences never succeed, the user lookup never starts.
                mGetUserInteractor.setCallback(new GetUserInteractor.Callback() {
                    @Override
                    public void success(User user) {
                        mIsUserLogued = true;
                        // An active promotion selects the plain view methods, and an inactive one
                        // selects the WithCode variants; every branch below follows the same rule.
                        if(preferences.isPromotionActive() == true) {
                            view.setViewUser(user.getName());
                        }
                        else {
                            view.setViewUserWithCode(user.getName());
                        }
                        // The photo is shown only when it is neither null nor empty; otherwise the
                        // view's image is left untouched.
                        if (user.getPhoto() != null && !user.getPhoto().isEmpty()) {
                            view.displayImage(user.getPhoto());
                        }
                    }

                    @Override
                    public void userNotLogued() {
                        mIsUserLogued = false;
                        if(preferences.isPromotionActive() == true) {
                            view.setViewNotLogued();
                        }
                        else {
                            view.setViewNotLoguedWithCode();
                        }
                    }

                    @Override
                    public void conditionsNotAccepted() {

                    }

                    // Connection failures and other errors show the same logged-out header as
                    // userNotLogued, but they do not clear the login flag.
                    @Override
                    public void connectionError() {
                        if(preferences.isPromotionActive() == true) {
                            view.setViewNotLogued();
                        }
                        else {
                            view.setViewNotLoguedWithCode();
                        }
                    }

                    @Override
                    public void error(String message) {
                        if(preferences.isPromotionActive() == true) {
                            view.setViewNotLogued();
                        }
                        else {
                            view.setViewNotLoguedWithCode();
                        }
                    }
                });

                executor.execute(mGetUserInteractor);
            }

        });
        executor.execute(mGetPreferencesInteractor);
    }

    public void logout() {
        executor.execute(mLogoutInteractor, false);
    }

    public void onClickCars() {
        // Example: with no user found and the map showing, a click on cars calls
        // showErrorUserNotLogued and the section stays on the map.
        if(mIsUserLogued == true) {
            if (mCurrentSection != SECTION_CARS) {
                mCurrentSection = SECTION_CARS;
                view.goToCars();
            }
        }
        else {
            view.showErrorUserNotLogued();
        }
    }

    public void onClickMap() {
        // The map needs no login, and a click on the section already showing does nothing.
        if(mCurrentSection != SECTION_MAP) {
            mCurrentSection = SECTION_MAP;
            view.goToMap();
        }
    }

    public void onClickPayCards() {
        if(mIsUserLogued == true) {
            if (mCurrentSection != SECTION_CARDS) {
                mCurrentSection = SECTION_CARDS;
                view.goToPayCards();
            }
        }
        else {
            view.showErrorUserNotLogued();
        }
    }
}
