/*
 * Shows the dialog that confirms a pump has been opened. It lists the fuel name and pump number
 * from the fragment arguments and lets the user cancel the refuel by sliding a control. The slide
 * passes the transaction id to a SummaryRefuelPresenter, which reports back through the
 * SummaryRefuelView callbacks. A successful cancel leads home, while connection and other errors
 * show an error dialog and close this one. The presenter is built in onCreateView, started on
 * resume, paused on pause and finished when the dialog is dismissed.
 */
package com.syvalio.app.presentation.refuel.summary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syvalio.app.R;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseDialogFrament;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.views.SlideButton;

public class SummaryRefuelDialogFragment extends BaseDialogFrament<SummaryRefuelPresenter> implements SummaryRefuelView {

    private static final String ARG_GAS_NAME="gas_name";
    private static final String ARG_PUMP_NUMBER="pump_number";
    private static final String ARG_ID_TRANS="id_trans";

    private String mIdTrans;
    private String mGasName;
    private int mPumpNumber;

    private TextView mGasText;
    private TextView mPumpText;
    private SlideButton mSeekbar;

    /**
     * The values go in the fragment arguments, which a recreated dialog keeps.
     */
    public static SummaryRefuelDialogFragment getFragment(String gasName, int pumpNumber, String idRefuel) {
        SummaryRefuelDialogFragment fragment=new SummaryRefuelDialogFragment();
        Bundle arguments=new Bundle();
        arguments.putString(ARG_GAS_NAME, gasName);
        arguments.putInt(ARG_PUMP_NUMBER, pumpNumber);
        arguments.putString(ARG_ID_TRANS, idRefuel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is overridden so that it opens the home screen and dismisses the dialog, instead of
        // only cancelling the dialog.
        Dialog dialog=new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                goToHome();
            }
        };
        // A touch outside cancels the dialog without going home; that dismissal still reaches
        // onDismiss, which finishes the presenter.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature is requested before any content is set on the window, as Android
            // requires; the transparent background removes the default window backdrop around the
            // inflated layout.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        // Arguments come from the bundle built in getFragment; the gas name must be non-null
        // because it is trimmed below.
        mGasName=getArguments().getString(ARG_GAS_NAME);
        mPumpNumber=getArguments().getInt(ARG_PUMP_NUMBER);
        mIdTrans=getArguments().getString(ARG_ID_TRANS);
        // The base dialog's header views are reused: a tick icon and a title are set, the
        // description and the positive and negative buttons are hidden, and only the close button
        // is shown.
        mIconImage.setImageResource(R.drawable.ic_big_tick);
        mTitleTextView.setText(getString(R.string.refuel_pumpOpen));
        mDividerView.setVisibility(View.VISIBLE);
        mDescriptionTextView.setVisibility(View.GONE);
        mPositiveButton.setVisibility(View.GONE);
        mNegativeButton.setVisibility(View.GONE);
        mCloseButton.setVisibility(View.VISIBLE);

        View contentView=inflater.inflate(R.layout.content_refuel_summary, container);
        mContentFrameLayout.addView(contentView);

        mGasText=contentView.findViewById(R.id.summary_gas_text);
        mPumpText=contentView.findViewById(R.id.pump_num_text);
        mSeekbar=contentView.findViewById(R.id.summary_seekbar);
        final TextView cancelText=contentView.findViewById(R.id.summary_cancel_text);

        mGasText.setText(mGasName.trim());
        mPumpText.setText(String.valueOf(mPumpNumber));
        mGasText.setTextColor(CustomAppValues.getPrimaryColor());

        // The presenter must exist before onResume calls start on it, and before onPause or
        // onDismiss use it.
        mPresenter=new SummaryRefuelPresenter(
                InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getCancelSupplyInteractor(getActivity()),
                this
        );

        mSeekbar.setSlideButtonListener(new SlideButton.SlideButtonListener() {
            // Guards handleSlide so the cancel request and progress dialog are issued once even if
            // the slide fires again; it is never reset, so only one cancel is sent per dialog
            // instance.
            boolean handling=false;
            @Override
            public void handleSlide() {
                if (!handling) {
                    handling=true;
                    mSeekbar.setVisibility(View.INVISIBLE);
                    mPresenter.cancelRefuel(mIdTrans);
                    showProgressDialog();
                }
            }

            @Override
            public void onProgress(int progress) {
                // Fades the slider and its label as it moves: progress 25 gives alpha 0.75, and
                // progress 100 gives 0, which is fully transparent.
                float alpha=1-(float) progress/100;
                mSeekbar.setAlpha(alpha);
                cancelText.setAlpha(alpha);
            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mPresenter.finish();
    }

    @Override
    public void goToHome() {
        // When the fragment is no longer attached to an activity, nothing happens, not even the
        // dismissal.
        if (getActivity()!=null) {
            Intent intent=new Intent(getActivity(), HomeActivity.class);
            // CLEAR_TOP removes the activities stacked above an existing HomeActivity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.dismiss();
        }
    }

    @Override
    public void refuelCanceled() {
        goToHome();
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
        // The error dialog is shown first, then this dialog is dismissed, and that dismissal also
        // finishes the presenter.
        showErrorConnectionDialog();
        dismiss();
    }

    @Override
    public void error(String message) {
        showErrorDialog(message);
        dismiss();
    }
}
