/*
 * Obtains a device location through Android's LocationManager, preferring GPS over the network
 * provider. When refresh is set or no fix is cached, it blocks the calling thread for up to ten
 * seconds for one fresh update; a fresh fix replaces the cached one.
 */
package com.syvalio.app.domain.interactors;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.syvalio.app.domain.interactors.base.BaseInteractor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device's location from the location service: the last known fix, or a new one when asked
 * to refresh or when there is none. Location switched off, not allowed or not found in time is
 * reported as locationDisable.
 */
public class GetLocationInteractor extends BaseInteractor<GetLocationInteractor.Callback> {

    private static final long MAX_TIME_WAIT_FIX = TimeUnit.SECONDS.toMillis(10);

    private Context context;
    private boolean refresh;

    public GetLocationInteractor(Context context) {
        this.context = context;
    }

    public void setParams(boolean refresh, Callback callback) {
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = getEnabledProvider(locationManager);
        // Either no enabled provider or no fine-location permission ends the run here; with no
        // provider, the permission is not even checked.
        if (provider == null
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.locationDisable();
            return;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        // A failed or timed-out refresh keeps the cached location, so a stale fix is still
        // reported rather than none.
        if (refresh || location == null) {
            Location newLocation = requestNewLocation(locationManager, provider);
            if (newLocation != null) {
                location = newLocation;
            }
        }
        if (location == null) {
            callback.locationDisable();
        } else {
            callback.onReceiveLocation(location);
        }
    }

    private String getEnabledProvider(LocationManager locationManager) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private Location requestNewLocation(LocationManager locationManager, String provider) throws InterruptedException {
        final Location[] result = new Location[1];
        // A count of one means the first listener event that counts down releases await; later
        // events have no effect.
        final CountDownLatch latch = new CountDownLatch(1);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                result[0] = location;
                latch.countDown();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                // Releasing the latch here lets a provider that is switched off end the wait
                // early, with result still null.
                latch.countDown();
            }
        };
        // Updates are delivered on the main looper, so the listener can run while this thread
        // blocks in await; run on the main thread itself, the wait would only end at the timeout.
        locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        try {
            // The boolean returned by await is ignored; a timeout simply leaves result[0] null.
            latch.await(MAX_TIME_WAIT_FIX, TimeUnit.MILLISECONDS);
        } finally {
            // Placed in finally so the listener is unregistered even when the wait is interrupted.
            locationManager.removeUpdates(listener);
        }
        return result[0];
    }

    public interface Callback {
        void onReceiveLocation(Location location);

        void locationDisable();
    }
}
