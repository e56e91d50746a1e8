package com.syvalio.app.data.api.request;

/**
 * Body for cancelSupply: the id of the supply to cancel.
 */
public class CancelSupplyParams {
    private String idSupply;

    public CancelSupplyParams(String idSupply) {
        this.idSupply = idSupply;
    }
}
