/*
 * Builds the promotion dialog on the base dialog's icon, title, description, content frame and two
 * buttons. It creates its PromotionPresenter and serves as that presenter's view. The positive
 * button sends the typed code and the negative one skips. The presenter answers through the view
 * methods, and the two final outcomes close the dialog and then tell the caller through Callback.
 */
package com.syvalio.app.presentation.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseDialogFrament;

/**
 * Asks for a promotion code. The negative button, with the text the caller gives, goes on without
 * one.
 */
public class PromotionDialogFragment extends BaseDialogFrament<PromotionPresenter> implements PromotionView {

    private String mNegativeText;
    private Callback mCallback;
    private EditText mCodeEdittext;
    private TextInputLayout mCodeInputlayout;

    /**
     * The text and callback are stored only in these fields, not in fragment arguments, so they
     * exist only on an instance made by this method.
     */
    public static PromotionDialogFragment getInstance(String negativeText, Callback callback) {
        PromotionDialogFragment fragment = new PromotionDialogFragment();
        fragment.mNegativeText = negativeText;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The back key and outside taps cannot close the dialog. It closes through codeApplied or
        // withoutCode, and each of those calls the caller's callback.
        setCancelable(false);
        mIconImage.setImageResource(R.drawable.logo_small);
        mTitleTextView.setText(R.string.promotion_title);
        mDescriptionTextView.setText(R.string.promotion_description);
        View content = inflater.inflate(R.layout.content_promotion, mContentFrameLayout, false);
        mContentFrameLayout.addView(content);
        mCodeEdittext = content.findViewById(R.id.promotion_code_edittext);
        mCodeInputlayout = content.findViewById(R.id.promotion_code_inputlayout);

        // The presenter is built after the input views are found, because its answers write to
        // mCodeInputlayout. The interactors get the application context rather than the activity.
        mPresenter = new PromotionPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getCheckCodeInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getSavePreferencesInteractor(getActivity().getApplicationContext()), this);

        mPositiveButton.setText(R.string.promotion_apply);
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any earlier error is cleared before a new check, so an old message does not stay
                // under the field while the code is being checked.
                mCodeInputlayout.setError(null);
                // The raw text is passed on as typed. The presenter trims it and answers codeEmpty
                // for blank input.
                mPresenter.checkCode(mCodeEdittext.getText().toString());
            }
        });
        mNegativeButton.setText(mNegativeText);
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.withoutCode();
            }
        });
        return view;
    }

    @Override
    public void codeEmpty() {
        mCodeInputlayout.setError(getString(R.string.syvalio_error_emptyField));
    }

    @Override
    public void codeApplied() {
        // The dialog is dismissed first and the caller is told after; withoutCode follows the same
        // order.
        dismiss();
        mCallback.newCode();
    }

    @Override
    public void withoutCode() {
        dismiss();
        mCallback.accessWithoutCode();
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

    /**
     * Server messages appear under the code field, like the empty-code error. Connection failures
     * use the base class dialog instead.
     */
    @Override
    public void error(String message) {
        mCodeInputlayout.setError(message);
    }

    public interface Callback {
        void newCode();

        void accessWithoutCode();
    }
}
