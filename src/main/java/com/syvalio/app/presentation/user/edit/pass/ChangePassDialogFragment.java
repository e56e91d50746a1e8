/*
 * Shows a change-password dialog with three fields (current, new, repeat) inside the base dialog
 * layout, and acts as the view for ChangePassPresenter. Pressing the accept button, or Done on the
 * repeat field, hands the raw texts to the presenter. The presenter validates them and calls back
 * into the error, loading and result methods here. Each field's error is cleared by its own text
 * watcher as soon as the user edits it, and success shows a confirmation alert and closes the
 * dialog.
 */
package com.syvalio.app.presentation.user.edit.pass;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseDialogFrament;
import com.syvalio.app.presentation.views.SFAlertDialog;

public class ChangePassDialogFragment extends BaseDialogFrament<ChangePassPresenter> implements ChangePassView {

    /**
     * Each EditText is paired with the TextInputLayout that shows its error; the pairs are bound
     * in onCreateView.
     */
    private EditText mPassCurrentEdittext;
    private TextInputLayout mPassCurrentInputlayout;
    private EditText mPassNewEdittext;
    private TextInputLayout mPassNewInputlayout;
    private EditText mPassRepeatEdittext;
    private TextInputLayout mPassRepeatInputlayout;

    private View.OnClickListener mRequestOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendNewPass();
        }
    };

    /**
     * Only the Done action submits, and it is consumed by returning true; other actions return
     * false so their default handling still runs.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendNewPass();
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Clears the current-password error on any edit, so a message set by the presenter stays only
     * until the user changes that field; the new and repeat watchers do the same for their own
     * layouts.
     */
    private TextWatcher mCurrentPassTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            removeErrorInputLayout(mPassCurrentInputlayout);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher mNewPassTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            removeErrorInputLayout(mPassNewInputlayout);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher mRepeatPassTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            removeErrorInputLayout(mPassRepeatInputlayout);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base dialog view is built first; the header, buttons and content frame inherited
        // from the base class are then set up for this dialog.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mIconImage.setImageResource(R.drawable.ic_forget_pass);
        mTitleTextView.setText(getString(R.string.user_edit_changePass));
        mPositiveButton.setText(getString(R.string.syvalio_accept));
        mPositiveButton.setOnClickListener(mRequestOnClickListener);
        mPositiveButton.setVisibility(View.VISIBLE);
        mCloseButton.setVisibility(View.VISIBLE);

        View content = inflater.inflate(R.layout.content_change_pass, container);
        mContentFrameLayout.addView(content);
        mPassCurrentEdittext = content.findViewById(R.id.pass_current_edittext);
        mPassCurrentInputlayout = content.findViewById(R.id.pass_current_inputlayout);
        mPassCurrentEdittext.addTextChangedListener(mCurrentPassTextWatcher);
        mPassNewEdittext = content.findViewById(R.id.pass_new_edittext);
        mPassNewInputlayout = content.findViewById(R.id.pass_new_inputlayout);
        mPassNewEdittext.addTextChangedListener(mNewPassTextWatcher);
        mPassRepeatEdittext = content.findViewById(R.id.pass_repeat_edittext);
        mPassRepeatInputlayout = content.findViewById(R.id.pass_repeat_inputlayout);
        // Only the last field listens for the Done action, so the keyboard submits the form from
        // there.
        mPassRepeatEdittext.setOnEditorActionListener(mOnEditorActionListener);
        mPassRepeatEdittext.addTextChangedListener(mRepeatPassTextWatcher);

        // A new presenter is created each time the view is built, with this fragment as its view.
        mPresenter = new ChangePassPresenter(InteractorsInjector.getInteractorExecutor(), InteractorsInjector.getChangePassInteractor(getActivity()), this);

        // Closing just dismisses the dialog; no request is made.
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Passes the texts unchecked; every rule, including the match between new and repeat, lives in
     * the presenter.
     */
    private void sendNewPass() {
        mPresenter.changePass(mPassCurrentEdittext.getText().toString(), mPassNewEdittext.getText().toString(), mPassRepeatEdittext.getText().toString());
    }

    /**
     * Turns off the error state as well as clearing its message.
     */
    protected void removeErrorInputLayout(TextInputLayout pTextInputLayout) {
        pTextInputLayout.setErrorEnabled(false);
        pTextInputLayout.setError(null);
    }

    /**
     * Focus moves to each field as its error is shown, so when the presenter reports several
     * errors in one pass the last one keeps focus; with current and new both empty, focus ends on
     * the new field.
     */
    protected void showErrorInputLayout(TextInputLayout pTextInputLayout, String pStringError) {
        pTextInputLayout.setErrorEnabled(true);
        pTextInputLayout.setError(pStringError);
        pTextInputLayout.requestFocus();
    }

    @Override
    public void success() {
        // The confirmation alert is built on the activity rather than on this dialog, which is
        // dismissed right after showing it.
        new SFAlertDialog(getActivity(), false, R.drawable.ic_big_tick, getString(R.string.user_edit_passChanged), "", getString(R.string.syvalio_close)).show();
        dismiss();
    }

    @Override
    public void currentPassShort() {
        showErrorInputLayout(mPassCurrentInputlayout, getString(R.string.syvalio_error_invalidePassword));
    }

    @Override
    public void currentPassEmpty() {
        showErrorInputLayout(mPassCurrentInputlayout, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void newPassShort() {
        showErrorInputLayout(mPassNewInputlayout, getString(R.string.syvalio_error_invalidePassword));
    }

    @Override
    public void newPassEmpty() {
        showErrorInputLayout(mPassNewInputlayout, getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void repeatPassEmpty() {
        showErrorInputLayout(mPassRepeatInputlayout, getString(R.string.syvalio_error_emptyField));
    }

    /**
     * Shares the repeat field with repeatPassEmpty; if the repeat field is empty while the new one
     * is not, the presenter reports the mismatch first and then the empty field, so the
     * empty-field message is the one left showing.
     */
    @Override
    public void passwordsNotMatch() {
        showErrorInputLayout(mPassRepeatInputlayout, getString(R.string.register_user_errorPassNotMatch));
    }

    /**
     * Loading and failures are delegated to the base dialog's progress and error dialogs.
     */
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
    public void error(String pMessage) {
        showErrorDialog(pMessage);
    }

}
