/*
 * Registers one broadcast receiver for location-provider changes when the first activity is
 * created. On each broadcast it reads the device-wide location switch and pushes that boolean into
 * ObservableLocationEnable. The receiver is registered on the application context, so it is not
 * tied to any one activity. The other lifecycle callbacks do nothing.
 */
package com.syvalio.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;

import com.syvalio.app.presentation.utils.ObservableLocationEnable;

/**
 * The app's hook into its screens' lifecycle. Once the first screen exists it tells
 * ObservableLocationEnable whenever the device's location is switched on or off.
 */
public class SFLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once and never reset, so a second or later created activity does not register another
     * receiver.
     */
    private boolean mLocationWatched;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!mLocationWatched) {
            mLocationWatched = true;
            // The application context is used instead of the activity, so the receiver does not
            // hold the first activity alive.
            activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    // isLocationEnabled reports the master location switch rather than a single
                    // provider. No value is published at registration time; only a broadcast
                    // triggers an update.
                    ObservableLocationEnable.getInstance().setLocationEnable(locationManager.isLocationEnabled());
                }
            }, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
