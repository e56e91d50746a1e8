/*
 * Lists what the home presenter asks of its screen: moving to the three sections, header states
 * for users who are logged in or out (with or without the code variant), a login error, an update
 * prompt and a profile image; the view is marked for the thread-decorating view library.
 */
package com.syvalio.app.presentation.home;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

@ThreadDecoratedView
interface HomeView extends BaseView {

    void goToCars();

    void goToMap();

    void goToPayCards();

    void setViewUser(String userName);

    void setViewUserWithCode(String userName);

    void setViewNotLogued();

    void setViewNotLoguedWithCode();

    void showErrorUserNotLogued();

    void goToUpdateApp();

    void displayImage(String imageURL);
}
