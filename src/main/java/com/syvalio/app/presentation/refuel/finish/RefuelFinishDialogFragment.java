/*
 * Shows the result of a finished refuel as a dialog built on BaseDialogFrament. onCreateView reads
 * the ticket id from the arguments, fills in the base layout's icon, title and buttons, and
 * inflates the bill content into its frame. It then starts a RefuelFinishPresenter with this
 * fragment as its view, and the presenter calls back with the user's name, the bill and a sale
 * summary to tag. Pressing close dismisses the dialog and, when a name has arrived, opens a
 * farewell alert naming the user. Loading and error calls go to the base class's progress and
 * error dialogs.
 */
package com.syvalio.app.presentation.refuel.finish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.SaleSummary;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.acceptConditions.AcceptConditionsActivity;
import com.syvalio.app.presentation.base.BaseDialogFrament;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.Tagger;
import com.syvalio.app.presentation.views.SFAlertDialog;

public class RefuelFinishDialogFragment extends BaseDialogFrament<RefuelFinishPresenter> implements RefuelFinishView {

    public static final String PARAM_TICKET = "data.idSales";
    private static final String ARG_ID_TICKET = "id_ticket";

    /**
     * Stays null until the presenter's user request succeeds; showGoodTripModal checks it.
     */
    private String mName;
    private String mIdTicket;
    private TextView mGasText;
    private TextView mCardText;
    private TextView mLitersText;
    private TextView mPriceText;
    private TextView mDiscountText;
    private TextView mCouponText;
    private TextView mAmountText;
    private TextView mPaidText;

    /**
     * The ticket id goes in the fragment arguments, which a recreated dialog keeps.
     */
    public static RefuelFinishDialogFragment getFragment(String idTicket) {
        RefuelFinishDialogFragment fragment = new RefuelFinishDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_ID_TICKET, idTicket);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Requires the fragment to have been made with getFragment, which is what stores this
        // argument.
        mIdTicket = getArguments().getString(ARG_ID_TICKET);
        // Widens the base dialog's main layout to the large dialog width before it is laid out.
        mMainLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.dialog_width_large);

        mIconImage.setImageResource(R.drawable.ic_car_ok_big);
        mTitleTextView.setText(getString(R.string.refuel_success_title));
        mDividerView.setVisibility(View.VISIBLE);
        mDescriptionTextView.setVisibility(View.GONE);
        mPositiveButton.setText(getString(R.string.syvalio_close));
        mPositiveButton.setVisibility(View.VISIBLE);
        mNegativeButton.setVisibility(View.GONE);

        View viewContent = inflater.inflate(R.layout.content_refuel_finish, container);
        mContentFrameLayout.addView(viewContent);

        mGasText = viewContent.findViewById(R.id.refuel_gas_text);
        mAmountText = viewContent.findViewById(R.id.refuel_amount_text);
        mPriceText = viewContent.findViewById(R.id.refuel_price_text);
        mLitersText = viewContent.findViewById(R.id.refuel_liters_text);
        mCardText = viewContent.findViewById(R.id.refuel_card_text);
        mCouponText = viewContent.findViewById(R.id.refuel_coupon_text);
        mDiscountText = viewContent.findViewById(R.id.refuel_discount_text);
        mPaidText = viewContent.findViewById(R.id.refuel_paid_text);

        // Every value text uses the app's primary color, read again for each view.
        mGasText.setTextColor(CustomAppValues.getPrimaryColor());
        mAmountText.setTextColor(CustomAppValues.getPrimaryColor());
        mPriceText.setTextColor(CustomAppValues.getPrimaryColor());
        mLitersText.setTextColor(CustomAppValues.getPrimaryColor());
        mCardText.setTextColor(CustomAppValues.getPrimaryColor());
        mCouponText.setTextColor(CustomAppValues.getPrimaryColor());
        mDiscountText.setTextColor(CustomAppValues.getPrimaryColor());
        mPaidText.setTextColor(CustomAppValues.getPrimaryColor());

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Whether a farewell alert appears depends on mName having been set by the time
                // close is pressed.
                showGoodTripModal();
            }
        });

        // The interactors come from InteractorsInjector with the application context, and this
        // fragment is the view the presenter reports to.
        mPresenter = new RefuelFinishPresenter(InteractorsInjector.getInteractorExecutor(), InteractorsInjector.getGetUserInteractor(getActivity().getApplicationContext())
                , InteractorsInjector.getBillsListInteractor(getActivity().getApplicationContext())
                , InteractorsInjector.getSaleTagInteractor(getActivity().getApplicationContext()), this);
        // Integer.valueOf turns "1234" into 1234 and throws NumberFormatException when the ticket
        // id is not a decimal integer.
        mPresenter.start(Integer.valueOf(mIdTicket));

        return view;
    }

    private void showGoodTripModal() {
        // With no name, either null or empty, the dialog only dismisses itself and no alert is
        // shown.
        if (TextUtils.isEmpty(mName)) {
            dismiss();
        } else {
            // The alert title is the happy-journey text with the name on the next line, the
            // description is empty, and only a close button is given.
            final SFAlertDialog alertDialog = new SFAlertDialog(
                    getActivity(),
                    false,
                    R.drawable.logo_big,
                    getString(R.string.refuel_happyJourneyAlert_title) + "\n" + mName,
                    "",
                    getString(R.string.syvalio_close));

            alertDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Closing the alert also dismisses this fragment.
                    dismiss();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void goToAcceptConditions() {
        startActivity(AcceptConditionsActivity.getIntent(getActivity()));
    }

    @Override
    public void showBill(Bill bill) {
        mGasText.setText(bill.getGasType());
        // Liters get an " l" suffix; if getNumLitersFormatted returns 40.5, the text reads "40.5
        // l".
        mLitersText.setText(bill.getNumLitersFormatted() + " l");
        mPriceText.setText(bill.getPriceFormatted() + " " + getString(R.string.refuel_euroWithLiters));
        mCardText.setText(bill.getCardNumber());
        mCouponText.setText(bill.getCoupon());
        // The amount is concatenated straight from getAmount, while discount and paid use their
        // formatted getters. Each is followed by a space and the euro string.
        mAmountText.setText(bill.getAmount() + " " + getString(R.string.syvalio_euro));
        mDiscountText.setText(bill.getDiscountFormatted() + " " + getString(R.string.syvalio_euro));
        mPaidText.setText(bill.getPaidFormatted() + " " + getString(R.string.syvalio_euro));
    }

    @Override
    public void setUserName(String name) {
        // The name is only stored here; it is read when the close button is pressed.
        this.mName = name;
    }

    /**
     * The sale is tracked as a purchase in euros paid with a pay card; the dialog shows nothing of it.
     */
    @Override
    public void tagTransaction(String idSupplyTransaction, final int impVentaTexto, final SaleSummary saleSummary) {
        Tagger.sendTransaction(idSupplyTransaction, impVentaTexto, "EUR", "Tarjeta de pago", saleSummary, getActivity());
    }

    @Override
    public void showLoading() {
        // The progress dialog belongs to the base class, and hideLoading closes it.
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
    public void error(String error) {
        // The message is shown as given in the base class's error dialog.
        showErrorDialog(error);
    }


}
