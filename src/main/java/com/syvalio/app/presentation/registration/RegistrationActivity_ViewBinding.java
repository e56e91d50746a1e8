/*
 * Looks up RegistrationActivity's views by id and stores them in its fields, then clears those
 * fields on unbind. One instance serves one activity, and can be unbound once.
 */
package com.syvalio.app.presentation.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvalio.app.R;

/**
 * Binds RegistrationActivity's step header and the container of its steps.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this is
   * built.
   */
  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails if an id is missing or has another type; the quoted field name
   * goes into that failure.
   */
  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    target.mStepsImage = Utils.findRequiredViewAsType(source, R.id.register_steps_image, "field 'mStepsImage'", ImageView.class);
    target.mDot1Image = Utils.findRequiredViewAsType(source, R.id.register_dot1_image, "field 'mDot1Image'", ImageView.class);
    target.mDot2Image = Utils.findRequiredViewAsType(source, R.id.register_dot2_image, "field 'mDot2Image'", ImageView.class);
    target.mDot3Image = Utils.findRequiredViewAsType(source, R.id.register_dot3_image, "field 'mDot3Image'", ImageView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.register_subtitle_text, "field 'mSubTitleTextView'", TextView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.register_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  /**
   * target is cleared before the fields, so a second unbind throws instead of clearing twice.
   * Nulling the fields lets the views be freed while the activity lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepsImage = null;
    target.mDot1Image = null;
    target.mDot2Image = null;
    target.mDot3Image = null;
    target.mSubTitleTextView = null;
    target.mFragmentContainer = null;
  }
}
