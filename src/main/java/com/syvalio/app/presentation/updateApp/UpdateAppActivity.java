/*
 * Shows a single button whose click opens this app's store page, found by the application id.
 */
package com.syvalio.app.presentation.updateApp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syvalio.app.BuildConfig;
import com.syvalio.app.R;
import com.syvalio.app.presentation.base.BaseActivity;

/**
 * Tells the user that a newer version is required and opens its page in the app store.
 */
public class UpdateAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
        // The button id must exist in activity_update_app, or findViewById returns null here.
        findViewById(R.id.update_app_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore();
            }
        });
    }

    /**
     * Tries the market: link first. When no app handles it, ActivityNotFoundException sends the
     * user to the same page on the store's website instead.
     */
    private void openStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
        }
    }
}
