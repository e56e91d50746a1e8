/*
 * Fetches a station from the station repository by the id stored in setParams and passes it,
 * unchanged, to the callback.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Station;

/**
 * One station by its id.
 */
public class GetStationInteractor extends BaseInteractor<GetStationInteractor.Callback> {

    private StationRepository stationRepository;
    /**
     * Held as text; getFromId accepts it as given.
     */
    private String idStation;

    public GetStationInteractor(StationRepository stationRepository) {
        this.stationRepository = stationRepository;
    }

    public void setParams(String idStation, Callback callback) {
        this.idStation = idStation;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // Any result of getFromId, null included, goes straight to success; if the lookup throws,
        // success is not called.
        callback.success(stationRepository.getFromId(idStation));
    }

    public interface Callback extends BaseInteractorCallback {
        void success(Station station);
    }
}
