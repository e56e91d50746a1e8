package com.syvalio.app.presentation.base;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the fragments with form fields: shows and clears a field's error.
 */
public abstract class BaseFormFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected void showEditTextError(TextInputLayout textInputLayout, String error) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(error);
        textInputLayout.requestFocus();
    }

    protected void removeErrorTextInputLayout(TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);
    }
}
