/*
 * Shows the start-up screen with the splash logo and leaves the choice of where to go next to a
 * SplashPresenter. The presenter is built with user, preferences, logout and tracking dependencies
 * and is started by init at the end of onCreate. It answers through the SplashView callbacks: it
 * can greet the user by name, open login, home or the accept-conditions screen, or ask for a
 * promotion code. Both outcomes of the promotion dialog lead to login.
 */
package com.syvalio.app.presentation.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.injection.AppInjector;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.acceptConditions.AcceptConditionsActivity;
import com.syvalio.app.presentation.base.BaseActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.promotion.PromotionDialogFragment;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.ImageUtils;
import com.syvalio.app.presentation.views.SFTextView;
import com.syvalio.app.presentation.views.SFTextViewThin;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView, PromotionDialogFragment.Callback {

    @BindView(R.id.splash_hello_text)  SFTextViewThin mHelloText;
    @BindView(R.id.splash_name_text)   SFTextView mNameText;
    @BindView(R.id.splash_logo_small) ImageView mLogoSmall;
    @BindView(R.id.splash_logo_image) ImageView mLogoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        presenter=new SplashPresenter(
                InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getGetUserInteractor(getApplicationContext()),
                InteractorsInjector.getGetPreferencesInteractor(getApplicationContext()),
                InteractorsInjector.getLogoutInteractor(getApplicationContext()),
                AppInjector.getTracker(getApplicationContext()),
                this
        );
        // The small logo is hidden when the splash logo value is null or empty; the main logo view
        // is still passed to loadIn with that same value.
        if (CustomAppValues.getLogoSplash()==null || CustomAppValues.getLogoSplash().isEmpty()) {
            mLogoSmall.setVisibility(View.INVISIBLE);
        }
        // getDimension returns a size in pixels as a float, and the cast drops the fractional
        // part.
        ImageUtils.loadIn(this, mLogoView, CustomAppValues.getLogoSplash(), (int)getResources().getDimension(R.dimen.splash_logo_size));
        presenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showName(final String name) {
        // The update is posted to the UI thread so the presenter can deliver the name from a
        // background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHelloText.setVisibility(View.VISIBLE);
                mNameText.setVisibility(View.VISIBLE);
                mNameText.setText(name);
            }
        });

    }

    @Override
    public void goToLogin() {
        // Login and home both finish the splash activity, so back from them does not return to it.
        startActivity(LoginActivity.getIntent(this));
        finish();
    }

    @Override
    public void goToHome() {
        startActivity(HomeActivity.getIntent(this));
        finish();
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void connectionError() {}

    @Override
    public void error(String message) {}

    @Override
    public void showPromoCodeDialog() {
        // Uses the framework fragment manager, and passes this activity as the callback that
        // receives newCode and accessWithoutCode.
        PromotionDialogFragment.getInstance(getString(R.string.splash_code_accessWithoutCode),this).show(getFragmentManager(), "");
    }

    @Override
    public void goToAcceptConditions() {
        // Unlike login and home, this keeps the splash activity open beneath the new screen.
        startActivity(AcceptConditionsActivity.getIntent(this));
    }

    @Override
    public void newCode() {
        goToLogin();
    }

    @Override
    public void accessWithoutCode() {
        goToLogin();
    }
}
