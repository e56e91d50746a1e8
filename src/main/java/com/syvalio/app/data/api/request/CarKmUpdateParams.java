package com.syvalio.app.data.api.request;

/**
 * Body for carKmUpdate: the car's new odometer reading.
 */
public class CarKmUpdateParams {
    private int idVehicle;
    private int kilometers;

    public CarKmUpdateParams(int idVehicle, int kilometers) {
        this.idVehicle = idVehicle;
        this.kilometers = kilometers;
    }
}
