/*
 * Connects PayCardsListFragment to its inflated layout. The constructor looks up five required
 * views into the fragment's @BindView fields and attaches click listeners that forward to
 * onClickSelectCard and onClickAddButton. unbind reverses all of this and may run only once.
 */
package com.syvalio.app.presentation.card.pay.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvalio.app.R;
import com.syvalio.app.presentation.views.SFTextView;
import com.syvalio.app.presentation.views.SFTextViewBold;

/**
 * Fragment Binder
 * */

public class PayCardsListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value afterwards marks the bindings as released.
   */
  private PayCardsListFragment target;

  /**
   * Kept so that unbind can detach the listener from the default-card header.
   */
  private View view2131231315;

  /**
   * Kept so that unbind can detach the listener from the add button.
   */
  private View view2131231310;

  public PayCardsListFragment_ViewBinding(final PayCardsListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the string names the field in that
    // error.
    target.mNoPaycardsLayout = Utils.findRequiredView(source, R.id.paycards_no_paycard, "field 'mNoPaycardsLayout'");
    target.mPaycardsListLayout = Utils.findRequiredView(source, R.id.paycard_list_layout, "field 'mPaycardsListLayout'");
    target.mPaycardNameText = Utils.findRequiredViewAsType(source, R.id.card_name_text, "field 'mPaycardNameText'", SFTextView.class);
    target.mPaycardNumberText = Utils.findRequiredViewAsType(source, R.id.card_number_text, "field 'mPaycardNumberText'", SFTextViewBold.class);
    target.mCardsListRecycler = Utils.findRequiredViewAsType(source, R.id.paycards_list_recycler, "field 'mCardsListRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.paycards_selected_layout, "method 'onClickSelectCard'");
    view2131231315 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens a single
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.paycards_add_button, "method 'onClickAddButton'");
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddButton();
      }
    });
  }

  @Override
  public void unbind() {
    PayCardsListFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoPaycardsLayout = null;
    target.mPaycardsListLayout = null;
    target.mPaycardNameText = null;
    target.mPaycardNumberText = null;
    target.mCardsListRecycler = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
  }
}
