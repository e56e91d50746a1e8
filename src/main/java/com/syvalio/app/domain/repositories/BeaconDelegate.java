package com.syvalio.app.domain.repositories;

import com.syvalio.app.domain.model.SFBeacon;

/**
 * Scans for the beacons of the given UUIDs and reports each one it detects.
 */
public interface BeaconDelegate {

    void initDetection(String[] uuids, long scanFrequency, Callback callback);

    void finishDetection();

    interface Callback {
        void detectedSuccess(SFBeacon beacon);

        void bluetoothDisable();
    }
}
