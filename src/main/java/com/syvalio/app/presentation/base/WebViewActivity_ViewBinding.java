/*
 * Binds WebViewActivity's web view on top of the toolbar fields that the superclass binds, and
 * clears both on unbind.
 */
package com.syvalio.app.presentation.base;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.syvalio.app.R;

/**
 * Binds WebViewActivity's web view. The superclass binds the toolbar views.
 */
public class WebViewActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    // The toolbar fields are bound first. This class keeps its own target, so its double-unbind
    // check works apart from the superclass's check.
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Called last, after this level's field is cleared, as @CallSuper on the superclass requires.
    super.unbind();
  }
}
