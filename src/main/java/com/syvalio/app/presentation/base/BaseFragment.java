/*
 * Base fragment that detaches its presenter when its view is destroyed. Its progress, error and
 * logout helpers forward to the hosting BaseActivity, so the whole screen shares that activity's
 * single progress dialog.
 */
package com.syvalio.app.presentation.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Progress, errors and logout are shown by the hosting BaseActivity.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;

    /**
     * Detaches at onDestroyView rather than onDestroy because a fragment can outlive its views.
     * Later presenter calls then go to the view that ignores them.
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * The host must be a BaseActivity, or this cast throws.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showProgressDialog() {
        getBaseActivity().showProgressDialog();
    }

    public void hideProgressDialog() {
        getBaseActivity().hideProgressDialog();
    }

    public void showError(String message) {
        getBaseActivity().showError(message);
    }

    public void showErrorConnection() {
        getBaseActivity().showErrorConnection();
    }

    public void logoutUser() {
        getBaseActivity().logoutUser();
    }

    /**
     * Flag 0 hides the keyboard unconditionally; the view only supplies its window token.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
