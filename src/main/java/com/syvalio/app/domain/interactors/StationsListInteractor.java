/*
 * Asks the station repository for the stations that match a filter around a location within a
 * radius, passing the coordinates as floats. The list goes to the callback. All four values come
 * from setParams, which must run first.
 */
package com.syvalio.app.domain.interactors;

import android.location.Location;

import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.domain.model.Station;

import java.util.List;

/**
 * Stations within the radius of a location, filtered; an unknown location is sent as 0,0.
 */
public class StationsListInteractor extends BaseInteractor<StationsListInteractor.Callback> {

    private StationRepository stationRepository;
    private FilterStation filterStation;
    private Location location;
    /**
     * Passed through to getAll as given; its unit is set by the repository and is not checked
     * here.
     */
    private int radius;

    public StationsListInteractor(StationRepository stationRepository) {
        this.stationRepository = stationRepository;
    }

    public void setParams(FilterStation filterStation, Location location, int radius, Callback callback) {
        this.filterStation = filterStation;
        this.location = location;
        this.radius = radius;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // Narrowing the double to float keeps only about seven significant digits, so a latitude
        // like 40.4167754 is sent with roughly five decimal places.
        float latitude = location == null ? 0 : (float) location.getLatitude();
        float longitude = location == null ? 0 : (float) location.getLongitude();
        callback.success(stationRepository.getAll(filterStation, latitude, longitude, radius));
    }

    public interface Callback extends BaseInteractorCallback {
        void success(List<Station> stationList);
    }
}
