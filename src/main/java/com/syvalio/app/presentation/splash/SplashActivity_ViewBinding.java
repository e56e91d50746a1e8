/*
 * Finds SplashActivity's four views by id and puts them in its fields; unbind takes them back out,
 * and can run only once.
 */
package com.syvalio.app.presentation.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvalio.app.R;
import com.syvalio.app.presentation.views.SFTextView;
import com.syvalio.app.presentation.views.SFTextViewThin;

/**
 * Binds SplashActivity's greeting and logos.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Roots the lookup at the window's decor view, so setContentView has to have run first.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type makes findRequiredViewAsType fail, naming the field.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mHelloText = Utils.findRequiredViewAsType(source, R.id.splash_hello_text, "field 'mHelloText'", SFTextViewThin.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.splash_name_text, "field 'mNameText'", SFTextView.class);
    target.mLogoSmall = Utils.findRequiredViewAsType(source, R.id.splash_logo_small, "field 'mLogoSmall'", ImageView.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.splash_logo_image, "field 'mLogoView'", ImageView.class);
  }

  /**
   * Dropping target first makes a repeated unbind throw; nulling the fields lets the views be
   * freed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelloText = null;
    target.mNameText = null;
    target.mLogoSmall = null;
    target.mLogoView = null;
  }
}
