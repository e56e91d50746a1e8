/*
 * Connects BillDetailActivity's fields and click handler to its views. The one-argument
 * constructor uses the window's decor view as the root for lookups. The two-argument constructor
 * first lets the base binding fill the toolbar fields, then finds each detail text view by id with
 * a type check. It also puts a debouncing click listener on the export button that calls
 * onClickExport. unbind reverses this: it nulls the fields, removes the listener, and then hands
 * off to the base unbind.
 */
package com.syvalio.app.presentation.billing.detail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.ToolbarActivity_ViewBinding;
import com.syvalio.app.presentation.views.SFTextView;

public class BillDetailActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and used as the marker that bindings are still live.
   */
  private BillDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View billingExportButton;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // The decor view is the top of the window's view tree, so all content ids are searchable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    // The base binding runs first, so the toolbar fields are set before the detail fields.
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view is not
    // an SFTextView.
    target.mStationText = Utils.findRequiredViewAsType(source, R.id.billing_station_text, "field 'mStationText'", SFTextView.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.billing_address_text, "field 'mAddressText'", SFTextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.billing_date_text, "field 'mDateText'", SFTextView.class);
    target.mTicketText = Utils.findRequiredViewAsType(source, R.id.billing_ticket_text, "field 'mTicketText'", SFTextView.class);
    target.mCarText = Utils.findRequiredViewAsType(source, R.id.billing_car_text, "field 'mCarText'", SFTextView.class);
    target.mGasText = Utils.findRequiredViewAsType(source, R.id.refuel_gas_text, "field 'mGasText'", SFTextView.class);
    target.mAmountText = Utils.findRequiredViewAsType(source, R.id.refuel_amount_text, "field 'mAmountText'", SFTextView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.refuel_price_text, "field 'mPriceText'", SFTextView.class);
    target.mLitersText = Utils.findRequiredViewAsType(source, R.id.refuel_liters_text, "field 'mLitersText'", SFTextView.class);
    target.mCardText = Utils.findRequiredViewAsType(source, R.id.refuel_card_text, "field 'mCardText'", SFTextView.class);
    target.mCouponText = Utils.findRequiredViewAsType(source, R.id.refuel_coupon_text, "field 'mCouponText'", SFTextView.class);
    target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.refuel_discount_text, "field 'mDiscountText'", SFTextView.class);
    target.mPaidText = Utils.findRequiredViewAsType(source, R.id.refuel_paid_text, "field 'mPaidText'", SFTextView.class);

    View view;
    // The description string names the method, so a missing button reports which handler could not
    // be wired.
    view = Utils.findRequiredView(source, R.id.billing_export_button, "method 'onClickExport'");
    billingExportButton = view;
    // Further taps are ignored until the main thread runs the listener's posted re-enable, so a
    // quick double tap calls onClickExport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExport();
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first, so any later unbind sees the cleared state.
    this.target = null;

    target.mStationText = null;
    target.mAddressText = null;
    target.mDateText = null;
    target.mTicketText = null;
    target.mCarText = null;
    target.mGasText = null;
    target.mAmountText = null;
    target.mPriceText = null;
    target.mLitersText = null;
    target.mCardText = null;
    target.mCouponText = null;
    target.mDiscountText = null;
    target.mPaidText = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    billingExportButton.setOnClickListener(null);
    billingExportButton = null;

    // The base unbind runs last and clears the toolbar fields.
    super.unbind();
  }
}
