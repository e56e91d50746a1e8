package com.syvalio.app.data.api.response.stations;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.Station;

import java.util.List;

/**
 * Stations near a point, in the order the server gives.
 */
public class GetStationsResponse extends Mo2oBaseResponse {
    private List<Station> response;

    public List<Station> getResponse() {
        return response;
    }
}
