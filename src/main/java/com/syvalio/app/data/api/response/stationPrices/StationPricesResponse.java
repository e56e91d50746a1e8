/*
 * The prices arrive as a JSON array directly under "response", and the list is null when that key
 * is absent.
 */
package com.syvalio.app.data.api.response.stationPrices;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.GasPrice;

import java.util.List;

/**
 * Current fuel prices of one station.
 */
public class StationPricesResponse extends Mo2oBaseResponse {
    private List<GasPrice> response;

    public List<GasPrice> getResponse() {
        return response;
    }
}
