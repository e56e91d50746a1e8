package com.syvalio.app.data.api.request;

/**
 * Body for getGasStation; the id comes from a link, as text.
 */
public class GetStationParams {
    private String idStation;

    public GetStationParams(String idStation) {
        this.idStation = idStation;
    }
}
