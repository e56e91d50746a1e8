/*
 * Butter Knife binding that fills GasPriceView's two TextView fields from its own views and clears
 * them again on unbind. unbind may run only once.
 */
package com.syvalio.app.presentation.home.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvalio.app.R;

/**
 * Binds the name and price texts of one fuel's price.
 */
public class GasPriceView_ViewBinding implements Unbinder {
  private GasPriceView target;

  @UiThread
  public GasPriceView_ViewBinding(GasPriceView target) {
    // GasPriceView is itself the view that is searched, so the target also serves as the source.
    this(target, target);
  }

  @UiThread
  public GasPriceView_ViewBinding(GasPriceView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a TextView; the quoted field
    // name is used in that message.
    target.mGasNameText = Utils.findRequiredViewAsType(source, R.id.gas_name_text, "field 'mGasNameText'", TextView.class);
    target.mGasPriceText = Utils.findRequiredViewAsType(source, R.id.gas_price_text, "field 'mGasPriceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasPriceView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGasNameText = null;
    target.mGasPriceText = null;
  }
}
