/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android). There is no Bluetooth radio
 * here, so the scanner "ranges" the beacons named in a setting: the app's string resource
 * kontakt_beacons, "uuid:major:minor" entries separated by commas. Each one that lies in a region
 * is discovered once, then reported again at every update interval, on the main thread, until
 * scanning stops.
 */
package com.kontakt.sdk.android.ble.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class ProximityManager {

    private static final String SETTING = "kontakt_beacons";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Configuration configuration = new Configuration();
    private final Spaces spaces = new Spaces();
    private IBeaconListener listener;
    private boolean connected;
    private boolean scanning;

    ProximityManager(Context context) {
        this.context = context;
    }

    public void setIBeaconListener(IBeaconListener listener) {
        this.listener = listener;
    }

    public Configuration configuration() {
        return configuration;
    }

    public Spaces spaces() {
        return spaces;
    }

    public void connect(final OnServiceReadyListener onServiceReadyListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                onServiceReadyListener.onServiceReady();
            }
        });
    }

    public void startScanning() {
        if (!connected) {
            throw new IllegalStateException("ProximityManager is not connected");
        }
        scanning = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IBeaconRegion region : spaces.regions) {
                    for (IBeaconDevice beacon : inRange(region)) {
                        if (scanning && listener != null) {
                            listener.onIBeaconDiscovered(beacon, region);
                        }
                    }
                }
                handler.postDelayed(update, configuration.interval);
            }
        });
    }

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            for (IBeaconRegion region : spaces.regions) {
                List<IBeaconDevice> beacons = inRange(region);
                if (scanning && listener != null && !beacons.isEmpty()) {
                    listener.onIBeaconsUpdated(beacons, region);
                }
            }
            if (scanning) {
                handler.postDelayed(this, configuration.interval);
            }
        }
    };

    public void stopScanning() {
        scanning = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void disconnect() {
        stopScanning();
        connected = false;
    }

    private List<IBeaconDevice> inRange(IBeaconRegion region) {
        List<IBeaconDevice> found = new ArrayList<>();
        int id = context.getResources().getIdentifier(SETTING, "string", context.getPackageName());
        if (id == 0) {
            return found;
        }
        for (String entry : context.getString(id).split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length != 3) {
                continue;
            }
            Beacon beacon = new Beacon(UUID.fromString(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            if (beacon.uuid.equals(region.getProximity())
                    && (region.getMajor() == -1 || region.getMajor() == beacon.major)
                    && (region.getMinor() == -1 || region.getMinor() == beacon.minor)) {
                found.add(beacon);
            }
        }
        return found;
    }

    public static class Configuration {
        private long interval = 1000;

        /**
         * The scan period and scan mode are ignored here, while in the Kontakt SDK they set how
         * long and with how much power the radio scans.
         */
        public Configuration scanPeriod(ScanPeriod scanPeriod) {
            return this;
        }

        public Configuration scanMode(ScanMode scanMode) {
            return this;
        }

        public Configuration deviceUpdateCallbackInterval(long interval) {
            this.interval = interval;
            return this;
        }
    }

    public static class Spaces {
        private final List<IBeaconRegion> regions = new ArrayList<>();

        public Spaces iBeaconRegions(Collection<IBeaconRegion> regions) {
            this.regions.clear();
            this.regions.addAll(regions);
            return this;
        }
    }

    private static class Beacon implements IBeaconDevice {
        private final UUID uuid;
        private final int major;
        private final int minor;

        Beacon(UUID uuid, int major, int minor) {
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
        }

        @Override
        public UUID getProximityUUID() {
            return uuid;
        }

        @Override
        public int getMajor() {
            return major;
        }

        @Override
        public int getMinor() {
            return minor;
        }

        /**
         * Signal strength is a fixed -60 here, and battery and transmit power are fixed at 100 and
         * -4 below, while real beacons report measured values that change.
         */
        @Override
        public int getRssi() {
            return -60;
        }

        @Override
        public int getBatteryPower() {
            return 100;
        }

        @Override
        public String getUniqueId() {
            return uuid + ":" + major + ":" + minor;
        }

        @Override
        public int getTxPower() {
            return -4;
        }
    }
}
