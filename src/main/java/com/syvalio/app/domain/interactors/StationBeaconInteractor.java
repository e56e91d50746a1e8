/*
 * Resolves a station and its fuelling-point index from a beacon. With a beacon set through
 * setParams, doLogic looks it up at once. Without one, it collects the UUIDs of the stations'
 * beacon regions and starts detection through the BeaconDelegate, with itself as the delegate's
 * callback. The first detection stores the beacon, ends the scan and runs this interactor again on
 * a new thread, which then takes the lookup branch.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.SFBeacon;
import com.syvalio.app.domain.model.SFBeaconRegion;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.domain.repositories.BeaconDelegate;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The station and pump of a beacon. Given no beacon, it scans for one of the stations' beacons
 * until one is detected or stop() is called.
 */
public class StationBeaconInteractor extends BaseInteractor<StationBeaconInteractor.Callback>
        implements BeaconDelegate.Callback {

    /**
     * Five seconds in milliseconds, passed to initDetection as the scan frequency.
     */
    private static final long SCAN_FRECUENCY = TimeUnit.SECONDS.toMillis(5);

    private StationRepository stationRepository;
    private BeaconDelegate beaconDelegate;
    private SFBeacon beacon;

    public StationBeaconInteractor(StationRepository stationRepository, BeaconDelegate beaconDelegate) {
        this.stationRepository = stationRepository;
        this.beaconDelegate = beaconDelegate;
    }

    public void setParams(SFBeacon beacon, Callback callback) {
        this.beacon = beacon;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        if (beacon != null) {
            Station station = stationRepository.getFromBeacon(beacon);
            callback.success(station, station.getFuellingPointIndex(beacon));
            return;
        }
        List<SFBeaconRegion> regions = stationRepository.getBeaconsRegions();
        // One UUID per region, in the repository's order; no regions gives an empty array.
        String[] uuids = new String[regions.size()];
        for (int i = 0; i < uuids.length; i++) {
            uuids[i] = regions.get(i).getUuid();
        }
        beaconDelegate.initDetection(uuids, SCAN_FRECUENCY, this);
    }

    public void stop() {
        beaconDelegate.finishDetection();
    }

    /**
     * The first detection ends the scan; the station is then asked for off the main thread.
     */
    @Override
    public void detectedSuccess(SFBeacon detected) {
        // Only the first detection counts: once beacon is set, later calls do nothing.
        if (beacon == null) {
            beaconDelegate.finishDetection();
            beacon = detected;
            // Starting this Runnable reruns the interactor with beacon set, so doLogic takes the
            // lookup branch.
            new Thread(this).start();
        }
    }

    @Override
    public void bluetoothDisable() {
        callback.bluetoothDisable();
    }

    public interface Callback extends BaseInteractorCallback {
        void success(Station station, int fuellingPointIndex);

        void bluetoothDisable();
    }
}
