/*
 * Connects SFTab's container, title, icon and arrow fields to the views in its layout and clears
 * them again. Each lookup is required and typed, so a missing id or a view of another class
 * throws, and the message names the field. unbind nulls the four fields once, and a second call
 * throws.
 */
package com.syvalio.app.presentation.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvalio.app.R;

/**
 * Binds the views of SFTab's own layout.
 */
public class SFTab_ViewBinding implements Unbinder {
  private SFTab target;

  @UiThread
  public SFTab_ViewBinding(SFTab target) {
    // The tab is both the object whose fields are set and the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public SFTab_ViewBinding(SFTab target, View source) {
    this.target = target;

    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.sf_tab_container_layout, "field 'mContainerLayout'", LinearLayout.class);
    // The title view has to be an SFTextView in the layout, not just any TextView, or this lookup
    // throws.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.sf_tab_title_text, "field 'mTitleText'", SFTextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.sf_tab_icon, "field 'mIcon'", ImageView.class);
    target.mImageArrow = Utils.findRequiredViewAsType(source, R.id.sf_tab_image_arrow, "field 'mImageArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at once instead of running
    // again.
    this.target = null;

    target.mContainerLayout = null;
    target.mTitleText = null;
    target.mIcon = null;
    target.mImageArrow = null;
  }
}
