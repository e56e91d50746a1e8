package com.syvalio.app.domain.model;

import java.io.Serializable;

/**
 * The odometer reading of one day of the month.
 */
public class DayDistance implements Serializable {

    private int km;
    private int day;

    public DayDistance(int km, int day) {
        this.km = km;
        this.day = day;
    }

    public int getKm() {
        return km;
    }

    public int getDay() {
        return day;
    }
}
