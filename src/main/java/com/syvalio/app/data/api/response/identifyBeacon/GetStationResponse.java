package com.syvalio.app.data.api.response.identifyBeacon;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.Station;

/**
 * One station, found by id or by one of its beacons.
 */
public class GetStationResponse extends Mo2oBaseResponse {
    private StationData response;

    public StationData getResponse() {
        return response;
    }

    public static class StationData {
        private Station information;

        public Station getInformation() {
            return information;
        }
    }
}
