/*
 * Gson sends idVehicle under the field's own name as the request key.
 */
package com.syvalio.app.data.api.request;

/**
 * Body for carDelete.
 */
public class CarDeleteParams {
    private int idVehicle;

    public CarDeleteParams(int idVehicle) {
        this.idVehicle = idVehicle;
    }
}
