package com.syvalio.app.domain.model;

import java.io.Serializable;

/**
 * A pump of a station and the beacon placed at it.
 */
public class FuellingPoint implements Serializable {
    private int fuelPositionNumber;
    private SFBeacon beacon;

    public int getFuelPositionNumber() {
        return fuelPositionNumber;
    }

    public SFBeacon getBeacon() {
        return beacon;
    }
}
