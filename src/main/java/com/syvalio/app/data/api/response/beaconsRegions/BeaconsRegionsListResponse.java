/*
 * Maps the beacon-region answer, where the envelope's "response" object holds a "beacons" array
 * that Gson fills with SFBeaconRegion items.
 */
package com.syvalio.app.data.api.response.beaconsRegions;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.SFBeaconRegion;

import java.util.List;

/**
 * Beacon regions (UUIDs) to scan for.
 */
public class BeaconsRegionsListResponse extends Mo2oBaseResponse {
    /**
     * Null when the JSON has no "response" key; beacons is likewise null when its key is missing.
     */
    private BeaconsData response;

    public BeaconsData getResponse() {
        return response;
    }

    public static class BeaconsData {
        private List<SFBeaconRegion> beacons;

        public List<SFBeaconRegion> getBeacons() {
            return beacons;
        }
    }
}
