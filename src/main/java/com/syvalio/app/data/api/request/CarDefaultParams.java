package com.syvalio.app.data.api.request;

/**
 * Body for carDefault: the car that becomes the default one.
 */
public class CarDefaultParams {
    private int idVehicle;

    public CarDefaultParams(int idVehicle) {
        this.idVehicle = idVehicle;
    }
}
