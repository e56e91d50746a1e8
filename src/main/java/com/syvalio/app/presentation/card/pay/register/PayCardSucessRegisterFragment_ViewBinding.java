/*
 * Attaches a click listener to the continue button of PayCardSucessRegisterFragment that forwards
 * to onClickContinue. unbind removes it and may run only once.
 */
package com.syvalio.app.presentation.card.pay.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvalio.app.R;

/**
 * Fragment Binder
 * */
public class PayCardSucessRegisterFragment_ViewBinding implements Unbinder {
  private PayCardSucessRegisterFragment target;

  /**
   * Kept only so that unbind can remove the listener.
   */
  private View view2131231384;

  public PayCardSucessRegisterFragment_ViewBinding(final PayCardSucessRegisterFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_continue_button, "method 'onClickContinue'");
    view2131231384 = view;
    // Rapid repeat taps are ignored, so onClickContinue runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // Fails on a second call, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The fragment has no bound fields, so detaching the listener is all that needs releasing.
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
  }
}
