/*
 * Binds BillingActivity's empty-list text and its recycler view after the superclass binds the
 * toolbar fields. On unbind it clears them before the superclass clears its own.
 */
package com.syvalio.app.presentation.billing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.ToolbarActivity_ViewBinding;

/**
 * Binds BillingActivity's empty text and bill list. The superclass binds the toolbar views.
 */
public class BillingActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private BillingActivity target;

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required: if either id is missing or of another type, binding throws
    // IllegalStateException before the screen can use the field.
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.billing_empty_text, "field 'mEmptyText'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.billing_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillingActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyText = null;
    target.mRecyclerview = null;

    super.unbind();
  }
}
