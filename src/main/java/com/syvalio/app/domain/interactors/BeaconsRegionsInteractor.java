/*
 * Fetches the beacon regions through StationRepository on the thread that runs doLogic and hands
 * the list straight to the callback. Any exception from the repository leaves doLogic before
 * success is reached.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.SFBeaconRegion;

import java.util.List;

/**
 * The beacon regions the stations' beacons belong to.
 */
public class BeaconsRegionsInteractor extends BaseInteractor<BeaconsRegionsInteractor.Callback> {

    private StationRepository stationRepository;

    public BeaconsRegionsInteractor(StationRepository stationRepository) {
        this.stationRepository = stationRepository;
    }

    /**
     * Must be called before submission, because doLogic uses callback without checking for null.
     */
    public void setParams(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // The list goes to the callback exactly as the repository returned it, with no copy or
        // filtering. The callback runs on the same thread as doLogic, not necessarily the main
        // thread.
        callback.success(stationRepository.getBeaconsRegions());
    }

    public interface Callback extends BaseInteractorCallback {
        void success(List<SFBeaconRegion> sfBeaconRegionList);
    }
}
