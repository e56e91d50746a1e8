package com.syvalio.app.data.api.request;

/**
 * Body for carStatistics: one car's month, 1 to 12.
 */
public class CarStatisticsParams {
    private int idVehicle;
    private int month;
    private int year;

    public CarStatisticsParams(int idVehicle, int month, int year) {
        this.idVehicle = idVehicle;
        this.month = month;
        this.year = year;
    }
}
