/*
 * Shows one bill and lets the user export it as a PDF. onCreate takes the Bill from the EXTRA_BILL
 * extra, fills each text view with a field plus its unit suffix, and colors the fields with the
 * primary color. It then builds a BillDetailPresenter around that bill. The export button asks the
 * presenter for a PDF. On success, pdfSentSucess wraps the file in a FileProvider content URI,
 * grants read access, and opens a PDF viewer, showing a toast when no app can open it.
 */
package com.syvalio.app.presentation.billing.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.DateUtils;
import com.syvalio.app.presentation.views.SFTextView;

import java.io.File;
import java.util.List;

public class BillDetailActivity extends ToolbarActivity<BillDetailPresenter> implements BillDetailView {

    /**
     * Key shared with BillingActivity, which stores the tapped Bill under it.
     */
    public static final String EXTRA_BILL = "extra_bill";

    @BindView(R.id.billing_station_text)
    SFTextView mStationText;

    @BindView(R.id.billing_address_text)
    SFTextView mAddressText;

    @BindView(R.id.billing_date_text)
    SFTextView mDateText;

    @BindView(R.id.billing_ticket_text)
    SFTextView mTicketText;

    @BindView(R.id.billing_car_text)
    SFTextView mCarText;

    @BindView(R.id.refuel_gas_text)
    SFTextView mGasText;

    @BindView(R.id.refuel_amount_text)
    SFTextView mAmountText;

    @BindView(R.id.refuel_price_text)
    SFTextView mPriceText;

    @BindView(R.id.refuel_liters_text)
    SFTextView mLitersText;

    @BindView(R.id.refuel_card_text)
    SFTextView mCardText;

    @BindView(R.id.refuel_coupon_text)
    SFTextView mCouponText;

    @BindView(R.id.refuel_discount_text)
    SFTextView mDiscountText;

    @BindView(R.id.refuel_paid_text)
    SFTextView mPaidText;

    Bill bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No bind call here: the base onCreate's ButterKnife.bind(this) resolves the binding for
        // this runtime class, so every field below is already set.
        showArrowBack();
        setToolbarTitle(getString(R.string.syvalio_billing));

        // The extra must be present and hold a Bill; otherwise bill is null and the next line
        // throws.
        bill = (Bill) getIntent().getSerializableExtra(EXTRA_BILL);
        mStationText.setText(bill.getGasStationName());
        mAddressText.setText(bill.getGasStationAddress());

        mDateText.setText(DateUtils.formatToDayMonthYear(bill.getDateTime()));
        mCarText.setText(bill.getVehicleName());

        mTicketText.setText(bill.getTicket());

        mGasText.setText(bill.getGasType());
        // The amount goes in through plain string concatenation, unlike the other money fields,
        // which use their formatted getters.
        mAmountText.setText(bill.getAmount() + " " + getString(R.string.syvalio_euro));
        mPriceText.setText(bill.getPriceFormatted() + " " + getString(R.string.refuel_euroWithLiters));
        // The litre suffix is a literal here, not a string resource.
        mLitersText.setText(bill.getNumLitersFormatted() + " l");

        mCardText.setText(bill.getCardNumber());
        mCouponText.setText(bill.getCoupon());
        mDiscountText.setText(bill.getDiscountFormatted() + " " + getString(R.string.syvalio_euro));

        mPaidText.setText(bill.getPaidFormatted() + " " + getString(R.string.syvalio_euro));

        // Every value field shares the same primary color.
        mStationText.setTextColor(CustomAppValues.getPrimaryColor());
        mAddressText.setTextColor(CustomAppValues.getPrimaryColor());
        mTicketText.setTextColor(CustomAppValues.getPrimaryColor());
        mDateText.setTextColor(CustomAppValues.getPrimaryColor());
        mCarText.setTextColor(CustomAppValues.getPrimaryColor());
        mGasText.setTextColor(CustomAppValues.getPrimaryColor());
        mAmountText.setTextColor(CustomAppValues.getPrimaryColor());
        mPriceText.setTextColor(CustomAppValues.getPrimaryColor());
        mLitersText.setTextColor(CustomAppValues.getPrimaryColor());
        mCardText.setTextColor(CustomAppValues.getPrimaryColor());
        mCouponText.setTextColor(CustomAppValues.getPrimaryColor());
        mDiscountText.setTextColor(CustomAppValues.getPrimaryColor());
        mPaidText.setTextColor(CustomAppValues.getPrimaryColor());

        // Created last, with the bill read above, so requestPdf works on the bill shown on screen.
        presenter = new BillDetailPresenter(
            InteractorsInjector.getInteractorExecutor(),
            InteractorsInjector.getRequestPdfInteractor(getApplicationContext()),bill, this);
    }

    @OnClick( R.id.billing_export_button )
    public void onClickExport() {
        presenter.requestPdf();
    }

    @Override
    public void pdfSentSucess(File file) {

        // The authority is the package name plus ".provider". FileProvider.getUriForFile throws
        // IllegalArgumentException when no provider with that authority covers the file's path.
        Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

        Intent intent = createIntentToOpenPdf(path);
        // Permissions are granted before startActivity, so any viewer that resolves can read the
        // URI.
        addPermissionsToOpenPdf(intent, path);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(this, R.string.no_found_appCompatible, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds an ACTION_VIEW intent typed as application/pdf for the content URI.
     */
    private Intent createIntentToOpenPdf(Uri path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        // The grant flag lets the chosen viewer read the file. addPermissionsToOpenPdf alone can't,
        // as from API 30 the query it runs sees no other app.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private void addPermissionsToOpenPdf(Intent intent, Uri path) {
        List<ResolveInfo> resInfoList =
            getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Each matching package receives both read and write grants for this one URI.
            grantUriPermission(packageName, path, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * The presenter's loading and error callbacks map one-to-one onto the base activity's progress
     * and error helpers.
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
        showErrorConnection();
    }

    @Override
    public void error(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail_bill;
    }
}
