/*
 * Base of dialog fragments that inflate one shared layout and keep its parts in protected fields
 * for subclasses to fill. onCreateView must run before a subclass touches those fields. The
 * progress, error and logout helpers forward to the hosting activity. onDestroyView detaches the
 * presenter.
 */
package com.syvalio.app.presentation.base;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvalio.app.R;

/**
 * Base of the app's dialogs: an icon, a title, a description, a frame for the subclass's content
 * and up to two buttons and a close button, which subclasses fill and show as they need.
 */
public abstract class BaseDialogFrament<P extends BasePresenter> extends DialogFragment {

    protected P mPresenter;

    protected View mMainLayout;
    protected ImageView mIconImage;
    protected TextView mTitleTextView;
    protected View mDividerView;
    protected TextView mDescriptionTextView;
    protected ViewGroup mContentFrameLayout;
    protected Button mPositiveButton;
    protected Button mNegativeButton;
    protected View mCloseButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_base, container, false);
        mMainLayout = view.findViewById(R.id.dialog_main_layout);
        mIconImage = view.findViewById(R.id.dialog_icon_image);
        mTitleTextView = view.findViewById(R.id.dialog_title_text);
        mDividerView = view.findViewById(R.id.dialog_divider);
        mDescriptionTextView = view.findViewById(R.id.dialog_description_text);
        mContentFrameLayout = view.findViewById(R.id.dialog_content_layout);
        mPositiveButton = view.findViewById(R.id.dialog_positive_button);
        mNegativeButton = view.findViewById(R.id.dialog_negative_button);
        mCloseButton = view.findViewById(R.id.dialog_close_button);
        return view;
    }

    @Override
    public void onDestroyView() {
        // mPresenter stays null if a subclass sets none. Detaching swaps the presenter's view for
        // one that ignores calls, so results arriving after the views are gone touch nothing.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * The host must be a BaseActivity. Any other host makes this cast throw ClassCastException,
     * and so every helper below fails as well.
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

    public void showErrorDialog(String message) {
        getBaseActivity().showError(message);
    }

    public void showErrorConnectionDialog() {
        getBaseActivity().showErrorConnection();
    }

    /**
     * Ends the session through the host, which finishes itself and opens login in a fresh task, so
     * this dialog goes away with it.
     */
    public void logoutUser() {
        getBaseActivity().logoutUser();
    }
}
