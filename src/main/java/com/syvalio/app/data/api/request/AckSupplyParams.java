package com.syvalio.app.data.api.request;

/**
 * Body for ackSupply: the id of the supply that supply-start gave.
 */
public class AckSupplyParams {
    private String idSupply;

    public AckSupplyParams(String idSupply) {
        this.idSupply = idSupply;
    }
}
