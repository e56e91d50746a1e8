/*
 * Price lookup body that carries only the id of one station.
 */
package com.syvalio.app.data.api.request;

public class StationPricesParams {
    private long idStation;

    public StationPricesParams(long idStation) {
        this.idStation = idStation;
    }
}
