/*
 * Records which of sixteen extras a station offers, as plain boolean flags with getters only. A
 * flag that is never assigned keeps Java's default of false and so reads as not offered.
 */
package com.syvalio.app.domain.model;

import java.io.Serializable;

/**
 * What a station offers besides fuel.
 */
public class Service implements Serializable {
    private boolean automaticWash;
    private boolean garage;
    private boolean lodgings;
    private boolean manualWash;
    private boolean market;
    private boolean mobileHomeParking;
    private boolean parking;
    private boolean recreationalArea;
    private boolean restaurant;
    private boolean showers;
    private boolean toilets;
    private boolean trucksParking;
    private boolean vending;
    /**
     * wash is a separate flag; nothing here ties it to automaticWash or manualWash, so each one
     * reads exactly as it was filled.
     */
    private boolean wash;
    private boolean waterAndAir;
    private boolean wifi;

    /**
     * These getters use the get prefix even for booleans, unlike FilterStation's is prefix, so
     * code reading both calls getMarket here but isMarket there.
     */
    public boolean getAutomaticWash() {
        return automaticWash;
    }

    public boolean getGarage() {
        return garage;
    }

    public boolean getLodgings() {
        return lodgings;
    }

    public boolean getManualWash() {
        return manualWash;
    }

    public boolean getMarket() {
        return market;
    }

    public boolean getMobileHomeParking() {
        return mobileHomeParking;
    }

    public boolean getParking() {
        return parking;
    }

    public boolean getRecreationalArea() {
        return recreationalArea;
    }

    public boolean getRestaurant() {
        return restaurant;
    }

    public boolean getShowers() {
        return showers;
    }

    public boolean getToilets() {
        return toilets;
    }

    public boolean getTrucksParking() {
        return trucksParking;
    }

    public boolean getVending() {
        return vending;
    }

    public boolean getWash() {
        return wash;
    }

    public boolean getWaterAndAir() {
        return waterAndAir;
    }

    public boolean getWifi() {
        return wifi;
    }
}
