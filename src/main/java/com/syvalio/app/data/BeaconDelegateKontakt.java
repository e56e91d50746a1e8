/*
 * Adapts the Kontakt proximity SDK to BeaconDelegate. It builds one iBeacon region per UUID
 * string, configures and connects a ProximityManager, and turns each reported device into an
 * SFBeacon for the stored callback. The Activity constructor delays creating the manager until
 * initDetection, which then runs the setup on the UI thread. The Context constructor creates the
 * manager at once and reuses it for every cycle. initDetection must run before any detection,
 * because it stores the callback; finishDetection stops scanning and disconnects.
 */
package com.syvalio.app.data;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.device.BeaconRegion;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.ProximityManagerFactory;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.syvalio.app.domain.model.SFBeacon;
import com.syvalio.app.domain.repositories.BeaconDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class BeaconDelegateKontakt implements BeaconDelegate {

    /**
     * Identifier given to every region that getBeaconRegion builds.
     */
    private static final String DEFAULT_ID = "syvalio";

    private Activity activity;
    private Context context;

    private ProximityManager proximityManager;
    private BeaconDelegate.Callback callback;

    public BeaconDelegateKontakt (Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates the manager here; the non-Activity branch of initDetection does not recreate it, so
     * each cycle reconnects the same instance.
     */
    public BeaconDelegateKontakt (Context context) {
        this.context = context;
        initProximityManager();
    }

    @Override
    public void initDetection(final String[] uuids, final long scanFrequency, Callback callback) {
        this.callback = callback;

        if (isBluetoothEnable()) {
            if (activity != null) {
                context = activity.getApplicationContext();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initProximityManager();
                        setScanMode(scanFrequency);
                        addRegionsToProximityManager(uuids);
                        connectAndStartScanning();
                    }
                });
            } else {
                setScanMode(scanFrequency);
                addRegionsToProximityManager(uuids);
                connectAndStartScanning();
            }
        } else this.callback.bluetoothDisable();
    }

    /**
     * The default adapter is null on devices without Bluetooth, and in that case the method
     * reports disabled.
     */
    private boolean isBluetoothEnable() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return (mBluetoothAdapter != null) && mBluetoothAdapter.isEnabled();
    }

    private void initProximityManager() {
        proximityManager = ProximityManagerFactory.create(context);
        proximityManager.setIBeaconListener(createIBeaconListener());
    }

    /**
     * Ranging scan period and balanced mode; scanFrequency sets the interval between device update
     * callbacks, for example 5000 ms.
     */
    private void setScanMode(long scanFrequency) {
        proximityManager.configuration().scanPeriod(ScanPeriod.RANGING).scanMode(ScanMode.BALANCED).deviceUpdateCallbackInterval(scanFrequency);
    }

    /**
     * A string that UUID.fromString rejects is printed and skipped, so the region collection can
     * be smaller than uuids; an empty array gives no regions.
     */
    private void addRegionsToProximityManager(String[] uuids) {
        Collection<IBeaconRegion> regions = new ArrayList<>();

        for(String uuid : uuids) {
            try {
                regions.add(getBeaconRegion(uuid));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        proximityManager.spaces().iBeaconRegions(regions);
    }

    /**
     * Scanning starts only once the SDK service reports ready; a RuntimeException from
     * startScanning is printed, not rethrown.
     */
    private void connectAndStartScanning() {
        proximityManager.connect(new OnServiceReadyListener() {
            @Override
            public void onServiceReady() {
                try {
                    proximityManager.startScanning();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a region for one UUID with the shared identifier and major and minor set to -1.
     */
    private BeaconRegion getBeaconRegion(String uuid) {
        return new BeaconRegion.Builder()
                .identifier(DEFAULT_ID)
                .proximity(UUID.fromString(uuid))
                .major(-1)
                .minor(-1)
                .build();
    }

    /**
     * Discovered and updated beacons are both forwarded, one callback per device in an update
     * batch; lost beacons are ignored.
     */
    private IBeaconListener createIBeaconListener() {
        return new IBeaconListener() {
            @Override
            public void onIBeaconDiscovered(IBeaconDevice iBeacon, IBeaconRegion beaconRegion) {
                treatBeacons(iBeacon);
            }

            @Override
            public void onIBeaconsUpdated(List<IBeaconDevice> iBeacons, IBeaconRegion region) {
                for (IBeaconDevice beaconDevice : iBeacons) {
                    treatBeacons(beaconDevice);
                }
            }

            @Override
            public void onIBeaconLost(IBeaconDevice iBeacon, IBeaconRegion region) {
            }
        };
    }

    private void treatBeacons(IBeaconDevice beacon) {
        // Copies the proximity UUID as a string, plus major, minor, RSSI, battery power, unique id
        // and tx power.
        SFBeacon beaconAux = new SFBeacon(beacon.getProximityUUID().toString(), beacon.getMajor(), beacon.getMinor(), beacon.getRssi(), beacon.getBatteryPower(), beacon.getUniqueId(), beacon.getTxPower());
        callback.detectedSuccess(beaconAux);
    }

    @Override
    public void finishDetection() {
        if (proximityManager != null) {
            proximityManager.stopScanning();
            proximityManager.disconnect();
        }
    }
}
