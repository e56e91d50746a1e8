/*
 * Shows a web page inside the app. getIntent packs the URL and title as extras. onCreate reads
 * them back, loads a small HTML page whose iframe points at that URL, and shows a progress dialog
 * that the chrome client closes when loading reaches 100. Link navigations are sent back into the
 * same WebView by CustomWebViewClient. onResume and onPause forward the activity lifecycle to the
 * WebView.
 */
package com.syvalio.app.presentation.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;

public class WebViewActivity extends ToolbarActivity {

  private static final String EXTRA_URL = "extra_url";
  private static final String EXTRA_TITLE = "extra_title";

  @BindView( R.id.webview )
  WebView mWebView;

  /**
   * Intermediate progress values are ignored; only 100 closes the dialog opened in onCreate.
   */
  private WebChromeClient mWebChromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
      if (newProgress == 100) {
        hideProgressDialog();
      }
    }
  };

  // Page template wrapping the target URL in a full-size iframe
  String webContent = "<html>   <body style='margin:0;padding:0;'>\n" +
      "     <iframe width=\"100%\" height=\"100%\" src=\"{web_url}\" frameborder=\"0\" allowfullscreen>\n" +
      "     </iframe>\n" +
      "   </body>\n" +
      "</html>";

  /**
   * The URL extra must not be null, because onCreate passes it straight to TextUtils.htmlEncode.
   */
  public static Intent getIntent(final Context context, final String url, final String title) {
    final Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(EXTRA_URL, url);
    intent.putExtra(EXTRA_TITLE, title);
    return intent;
  }

  @SuppressLint( "SetJavaScriptEnabled" )
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);

    // JavaScript and DOM storage are enabled so the embedded page can run scripts and use web
    // storage.
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setDomStorageEnabled(true);
    mWebView.setWebViewClient(new CustomWebViewClient());
    mWebView.setWebChromeClient(mWebChromeClient);

    // The URL is HTML-encoded because it lands inside the src attribute. "a&b" becomes "a&amp;b",
    // and a quote cannot end the attribute early.
    mWebView.loadDataWithBaseURL(null, webContent.replace("{web_url}", TextUtils.htmlEncode(getIntent().getStringExtra(EXTRA_URL))),
        "text/html; charset=utf-8", "UTF-8", null);

    // The dialog opens after the load starts and is closed by mWebChromeClient when progress hits
    // 100.
    showProgressDialog();
    showArrowBack();
    setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resumes the WebView's paused processing once the activity is visible again.
    mWebView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses the WebView's processing, such as timers and media, while the activity is hidden.
    mWebView.onPause();
  }

  @Override
  public int getLayout() {
    return R.layout.activity_webview;
  }

  /**
   * Both overloads are kept: the String form serves older platform versions, and the
   * WebResourceRequest form applies from API 21.
   */
  private class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
      mWebView.loadUrl(url);
      return true; // loaded above, so the WebView does not load it again
    }

    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      String url = request.getUrl().toString();
      mWebView.loadUrl(url);
      return true; // loaded above, so the WebView does not load it again
    }
  }
}
