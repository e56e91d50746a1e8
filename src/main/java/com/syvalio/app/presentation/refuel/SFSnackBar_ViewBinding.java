/*
 * Connects an SFSnackBar to its layout. The message text and container are found by id and
 * assigned to the target. The close icon gets a click listener that calls onClick, which hides the
 * bar. unbind clears both fields and the listener, and throws if it is called twice.
 */
package com.syvalio.app.presentation.refuel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvalio.app.R;

public class SFSnackBar_ViewBinding implements Unbinder {
  private SFSnackBar target;

  private View view7f11002b;

  @UiThread
  public SFSnackBar_ViewBinding(SFSnackBar target) {
    this(target, target);
  }

  @UiThread
  public SFSnackBar_ViewBinding(final SFSnackBar target, View source) {
    this.target = target;

    View view;
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "method 'onClick'");
    view7f11002b = view;
    // DebouncingOnClickListener drops clicks that come right after one it has accepted, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SFSnackBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.container = null;

    // Removing the listener stops taps from reaching a target that has already been unbound.
    view7f11002b.setOnClickListener(null);
    view7f11002b = null;
  }
}
