/*
 * Body for updating a car: every registration field plus the vehicle id, with an initially empty
 * schedule that addUsage can fill.
 */
package com.syvalio.app.data.api.request;

public class CarUpdateParams extends CarRegisterParams {
    private int idVehicle;

    public CarUpdateParams(int idVehicle, String plate, String brand, String model, int tankCapacity, int gasType, int kilometers, float gasConsumption, int defaultAmount) {
        super(plate, brand, model, tankCapacity, gasType, kilometers, gasConsumption, defaultAmount);
        this.idVehicle = idVehicle;
    }
}
