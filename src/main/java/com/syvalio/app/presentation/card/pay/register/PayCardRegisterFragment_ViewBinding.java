/*
 * Binds PayCardRegisterFragment's skip button, web view and progress bar, and routes skip clicks
 * to onClickSkip. unbind releases them all and fails if it is called twice.
 */
package com.syvalio.app.presentation.card.pay.register;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvalio.app.R;

/**
 * Fragment Binder
 * */
public class PayCardRegisterFragment_ViewBinding implements Unbinder {
  private PayCardRegisterFragment target;

  private View view2131231407;

  public PayCardRegisterFragment_ViewBinding(final PayCardRegisterFragment target, View source) {
    this.target = target;

    View view;
    // The skip button is both a field and a click target, so it is looked up once and the same
    // view gets both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.register_skip_button, "field 'mSkipButton' and method 'onClickSkip'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.mSkipButton = Utils.castView(view, R.id.register_skip_button, "field 'mSkipButton'", TextView.class);
    view2131231407 = view;
    // Rapid repeat taps are ignored, so onClickSkip, and with it registerPayCardFinish, runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkip();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.register_card_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.register_card_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PayCardRegisterFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipButton = null;
    target.mWebView = null;
    target.mProgressBar = null;

    // Detaching the listener drops its reference to the fragment.
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
  }
}
