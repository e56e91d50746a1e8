/*
 * Builds its content inside the base dialog, then wires the buttons. The presenter is created in
 * onCreateView and called on the send click. It answers through the ForgotPasswordView methods:
 * field errors on the email input, a confirmation alert on success, and the base class's progress
 * and error dialogs.
 */
package com.syvalio.app.presentation.user.login.forgotPass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseDialogFrament;
import com.syvalio.app.presentation.views.SFAlertDialog;

/**
 * Asks for the account's email and has a new password sent to it.
 */
public class ForgotPasswordDialogFragment extends BaseDialogFrament<ForgotPasswordPresenter> implements ForgotPasswordView {

    private EditText mEmailEdittext;
    private TextInputLayout mEmailInputlayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited views set below are touched only after the base view is built.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mIconImage.setImageResource(R.drawable.ic_forget_pass);
        mTitleTextView.setText(R.string.login_forgot_pass);
        mDescriptionTextView.setText(R.string.forgot_pass_description);
        // Inflated with attachToRoot false, so the frame's layout params apply, then added by
        // hand.
        View content = inflater.inflate(R.layout.content_forgot_pass, mContentFrameLayout, false);
        mContentFrameLayout.addView(content);
        mEmailEdittext = content.findViewById(R.id.forgot_pass_email_edittext);
        mEmailInputlayout = content.findViewById(R.id.forgot_pass_email_inputlayout);

        mPresenter = new ForgotPasswordPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getResetPassInteractor(getActivity().getApplicationContext()), this);

        mPositiveButton.setText(R.string.forgot_pass_send);
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the last error before validating again, so a fixed address does not keep
                // an old message.
                mEmailInputlayout.setError(null);
                mPresenter.resetPass(mEmailEdittext.getText().toString());
            }
        });
        mCloseButton.setVisibility(View.VISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void emailEmpty() {
        mEmailInputlayout.setError(getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void emailWrong() {
        mEmailInputlayout.setError(getString(R.string.syvalio_error_invalideEmail));
    }

    @Override
    public void success() {
        // The confirmation is built on the activity rather than on this fragment, and then the
        // fragment is dismissed.
        new SFAlertDialog(getActivity(), false, R.drawable.ic_big_tick, getString(R.string.forgot_pass_sent), "",
                getString(R.string.syvalio_close)).show();
        dismiss();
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
        showErrorConnectionDialog();
    }

    @Override
    public void error(String message) {
        showErrorDialog(message);
    }
}
