/*
 * Lets the user read the legal conditions and the privacy policy in a web screen, then accept them
 * or log out. onCreate builds the presenter from the injector's executor and interactors, then
 * wires the four clickable views. The accept and decline clicks and the Back key go to the
 * presenter. The presenter later calls back goToHome or goToLogin, and calls the loading and error
 * methods while it works. Those callbacks use the inherited progress and error dialogs.
 */
package com.syvalio.app.presentation.acceptConditions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvalio.app.R;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.base.WebViewActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;

/**
 * Shows the legal conditions and the privacy policy to a user who has not accepted their current
 * version, and lets the user accept them or log out.
 */
public class AcceptConditionsActivity extends ToolbarActivity<AcceptConditionsPresenter> implements AcceptConditionsView {

    /**
     * Callers start this screen with the returned explicit intent, which carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AcceptConditionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.accept_conditions_title));
        // Built after super.onCreate and before any listener is set, so every click finds a
        // presenter. The presenter gets this activity as its view and wraps it, so calls made from
        // worker threads reach the main thread.
        presenter = new AcceptConditionsPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getAcceptConditionsInteractor(getApplicationContext()),
                InteractorsInjector.getLogoutInteractor(getApplicationContext()), this);

        findViewById(R.id.accept_conditions_legal_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a separate web screen with the legal conditions URL and title from
                // resources, while this screen stays underneath it in the back stack.
                startActivity(WebViewActivity.getIntent(AcceptConditionsActivity.this,
                        getString(R.string.url_legal_conditions), getString(R.string.register_user_titleLegalConditions)));
            }
        });
        findViewById(R.id.accept_conditions_privacy_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.getIntent(AcceptConditionsActivity.this,
                        getString(R.string.url_privacy), getString(R.string.register_user_titlePrivacy)));
            }
        });
        findViewById(R.id.accept_conditions_accept_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.accept();
            }
        });
        findViewById(R.id.accept_conditions_decline_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.decline();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_accept_conditions;
    }

    /**
     * super is not called, so Back never just closes the screen. Instead it ends the session and
     * opens login, exactly like the decline button.
     */
    @Override
    public void onBackPressed() {
        presenter.decline();
    }

    @Override
    public void goToHome() {
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back on home cannot return to this
        // screen. goToLogin does the same for login.
        startActivity(new Intent(this, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void goToLogin() {
        startActivity(LoginActivity.getIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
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
}
