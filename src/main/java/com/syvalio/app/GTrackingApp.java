/*
 * Base activity that hands notification extras to GNotificationHandler once per delivered intent.
 * Two flags coordinate onStart and onNewIntent: onStart handles the launch intent, while an intent
 * delivered through onNewIntent is handled there and the next onStart only clears the marker.
 */
package com.syvalio.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base de las activities que procesan las notificaciones recibidas.
 */
public class GTrackingApp extends AppCompatActivity {

    /**
     * Tag genérico para los log.
     */
    public static final String TAG = "GTrackingApp";
    private boolean doNotification = false;
    private boolean isNewIntent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doNotification = false;
        isNewIntent = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent in = getIntent();
        Bundle extras = in.getExtras();

        if (extras != null && !doNotification && !isNewIntent) {
            GNotificationHandler.treatNotification(this, extras);
            extras.clear();
            // Removing "gcm" from the activity's own intent makes any later treatNotification on
            // that intent do nothing.
            in.removeExtra("gcm");
            doNotification = true;
        } else if (isNewIntent) {
            // La notificación ya se ha tratado en onNewIntent.
            isNewIntent = false;
        } else {
            // A start without extras, or after one already handled, re-arms handling for a later
            // start.
            doNotification = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set first so the following onStart skips the launch intent, which getIntent still
        // returns because setIntent is not called here.
        isNewIntent = true;
        doNotification = false;
        Bundle extras = intent.getExtras();
        if (extras!=null) {
            if (!doNotification) {
                GNotificationHandler.treatNotification(this, extras);
                extras.clear();
                doNotification = true;
            }
        }
    }
}
