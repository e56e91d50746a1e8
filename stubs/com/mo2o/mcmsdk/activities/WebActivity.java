/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): shows a
 * notification's web page (extra "WEB"); when it closes, the screen that opened it hears that the
 * notification was closed.
 */
package com.mo2o.mcmsdk.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mo2o.mcmsdk.controllers.Tracker;
import com.mo2o.mcmsdk.interfaces.INotificationClosed;

public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("WEB"));
    }

    @Override
    protected void onDestroy() {
        Tracker tracker = Tracker.getInstance(this);
        Context closeContext = tracker.getNotifCloseContext();
        if (isFinishing() && closeContext instanceof INotificationClosed) {
            ((INotificationClosed) closeContext).onNotificationClosed(tracker.getmMCMNotification());
        }
        tracker.setNotifCloseContext(null);
        super.onDestroy();
    }
}
