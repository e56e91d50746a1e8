/*
 * Search filter for the station list call: a location, a radius, an optional brand, one flag per
 * amenity, a price-ordering switch and a product type. It can be filled all at once through the
 * full constructor, or field by field through the no-argument constructor and the setters. The
 * getters read the same fields back, and the object is sent as the body of getGasStations.
 */
package com.syvalio.app.data.api.request;

public class StationsParams {
    /**
     * Stored as float, whose 24-bit significand gives steps of about 0.0000038 degrees for values
     * between 32 and 64. Coordinates are therefore rounded to roughly that precision.
     */
    private float latitude;
    private float longitude;
    private int distanceInKm;
    /**
     * This is the only reference-typed field, so it stays null unless set, while the primitive
     * fields default to zero or false.
     */
    private String brand;
    private boolean market;
    private boolean vending;
    private boolean restaurant;
    private boolean automaticWash;
    private boolean manualWash;
    private boolean waterAndAir;
    private boolean toilets;
    private boolean orderByPrice;
    private int idTypeProduct;


    /**
     * Leaves every field at its Java default: coordinates and distance 0, brand null, every flag
     * false and product type 0. Any filter not set through a setter keeps those values.
     */
    public StationsParams() {
    }

    public StationsParams(float latitude, float longitude, int distanceInKm, String brand, boolean market, boolean vending, boolean restaurant, boolean automaticWash, boolean manualWash, boolean waterAndAir, boolean toilets, boolean orderByPrice, int idTypeProduct) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.distanceInKm = distanceInKm;
        this.brand = brand;
        this.market = market;
        this.vending = vending;
        this.restaurant = restaurant;
        this.automaticWash = automaticWash;
        this.manualWash = manualWash;
        this.waterAndAir = waterAndAir;
        this.toilets = toilets;
        this.orderByPrice = orderByPrice;
        this.idTypeProduct = idTypeProduct;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public int getDistanceInKm() {
        return distanceInKm;
    }

    public void setDistanceInKm(int distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public boolean isMarket() {
        return market;
    }

    public void setMarket(boolean market) {
        this.market = market;
    }

    public boolean isVending() {
        return vending;
    }

    public void setVending(boolean vending) {
        this.vending = vending;
    }

    public boolean isRestaurant() {
        return restaurant;
    }

    public void setRestaurant(boolean restaurant) {
        this.restaurant = restaurant;
    }

    public boolean isAutomaticWash() {
        return automaticWash;
    }

    public void setAutomaticWash(boolean automaticWash) {
        this.automaticWash = automaticWash;
    }

    public boolean isManualWash() {
        return manualWash;
    }

    public void setManualWash(boolean manualWash) {
        this.manualWash = manualWash;
    }

    public boolean isWaterAndAir() {
        return waterAndAir;
    }

    public void setWaterAndAir(boolean waterAndAir) {
        this.waterAndAir = waterAndAir;
    }

    public boolean isToilets() {
        return toilets;
    }

    public void setToilets(boolean toilets) {
        this.toilets = toilets;
    }

    public boolean isOrderByPrice() {
        return orderByPrice;
    }

    public void setOrderByPrice(boolean orderByPrice) {
        this.orderByPrice = orderByPrice;
    }

    public int getIdTypeProduct() {
        return idTypeProduct;
    }

    public void setIdTypeProduct(int idTypeProduct) {
        this.idTypeProduct = idTypeProduct;
    }
}
