/*
 * Fills ToolbarActivity's five toolbar fields from a view tree and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. Subclass bindings call the
 * two-argument constructor first, then bind their own fields.
 */
package com.syvalio.app.presentation.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvalio.app.R;

/**
 * Binds the shared toolbar views of ToolbarActivity; the bindings of its subclasses extend this one.
 */
public class ToolbarActivity_ViewBinding implements Unbinder {
  private ToolbarActivity target;

  /**
   * Searches the whole window, so the content view must already be set when this runs.
   */
  @UiThread
  public ToolbarActivity_ViewBinding(ToolbarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolbarActivity_ViewBinding(ToolbarActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the view is missing or of another type, with the
    // quoted field name in its message. A layout without the toolbar therefore fails here rather
    // than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleText'", TextView.class);
    target.mSubtitleText = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mSubtitleText'", TextView.class);
    target.mToolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.toolbar_left_image, "field 'mToolbarLeftImage'", ImageView.class);
    target.mToolbarRightImage = Utils.findRequiredViewAsType(source, R.id.toolbar_right_image, "field 'mToolbarRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleText = null;
    target.mSubtitleText = null;
    target.mToolbarLeftImage = null;
    target.mToolbarRightImage = null;
  }
}
