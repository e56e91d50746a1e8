/*
 * Connects SFListPicker's four view fields to the views in its layout and clears them again. The
 * lookups are required, so a missing id or a view of the wrong type throws and the message names
 * the field. unbind nulls the fields once, and a second call throws.
 */
package com.syvalio.app.presentation.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvalio.app.R;

/**
 * Binds the views of SFListPicker's own layout.
 */
public class SFListPicker_ViewBinding implements Unbinder {
  private SFListPicker target;

  @UiThread
  public SFListPicker_ViewBinding(SFListPicker target) {
    // The picker is both the object whose fields are set and the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public SFListPicker_ViewBinding(SFListPicker target, View source) {
    this.target = target;

    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.sfspinner_error_text, "field 'mErrorText'", TextView.class);
    target.mValueText = Utils.findRequiredViewAsType(source, R.id.sfspinner_value_text, "field 'mValueText'", TextView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.sfspinner_hint_text, "field 'mHintText'", TextView.class);
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'mDivider'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFListPicker target = this.target;
    // Clearing target before the fields makes a second unbind fail at once instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorText = null;
    target.mValueText = null;
    target.mHintText = null;
    target.mDivider = null;
  }
}
