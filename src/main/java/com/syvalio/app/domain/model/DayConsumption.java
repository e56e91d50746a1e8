/*
 * Liters used on one day, held as a float but set and read as whole numbers.
 */
package com.syvalio.app.domain.model;

import java.io.Serializable;

public class DayConsumption implements Serializable {

    private float liters;
    private int day;

    public DayConsumption() {}

    public DayConsumption(int liters, int day) {
        this.liters = liters;
        this.day = day;
    }

    /**
     * Rounds half up: 2.5 liters gives 3 and 2.4 gives 2.
     */
    public int getLitersAsInt() {
        return Math.round(liters);
    }

    public void setLiters(int liters) {
        this.liters = liters;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
