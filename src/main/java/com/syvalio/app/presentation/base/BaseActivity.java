package com.syvalio.app.presentation.base;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;

import com.syvalio.app.GTrackingApp;
import com.syvalio.app.R;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.views.SFAlertDialog;

/**
 * Base of the app's screens. It processes the pushes that open it (GTrackingApp) and shows the
 * shared progress and error dialogs. Subclasses set their own layout.
 */
public abstract class BaseActivity<P extends BasePresenter> extends GTrackingApp {

    protected P presenter;

    private Dialog mProgressDialog;

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, R.style.ProgressDialog);
            mProgressDialog.setContentView(new ProgressBar(this));
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showError(String message) {
        if (!isFinishing()) {
            new SFAlertDialog(this, false, R.drawable.ic_big_error, message, "",
                    getString(R.string.syvalio_accept)).show();
        }
    }

    public void showErrorConnection() {
        showError(getString(R.string.syvalio_error_noConnection));
    }

    /**
     * The session has ended: it is closed on this device too and the user goes to login.
     */
    public void logoutUser() {
        InteractorsInjector.getInteractorExecutor().execute(
                InteractorsInjector.getLogoutInteractor(getApplicationContext()), false);
        Intent intent = LoginActivity.getIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
