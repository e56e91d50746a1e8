/*
 * Holds one set of station-list filter choices as an immutable value. The full constructor derives
 * byBrand from the brand id, and the copy constructor duplicates every field. equals and hashCode
 * compare all eleven fields, so two filters with the same choices compare equal, and an edited
 * copy can be checked against its original.
 */
package com.syvalio.app.domain.model;

import java.util.Objects;

/**
 * What the station list is filtered and ordered by. idTypeProduct -1 means any fuel.
 */
public class FilterStation {
    /**
     * Derived, not passed in: only the full constructor computes it, and the default constructor
     * leaves it false.
     */
    private boolean byBrand;
    private String idBrand;
    private boolean market;
    private boolean vending;
    private boolean restaurant;
    private boolean automaticWash;
    private boolean manualWash;
    private boolean waterAir;
    private boolean toilets;
    private boolean orderByPrice;
    /**
     * This initializer makes a filter from the default constructor mean any fuel; the full
     * constructor overwrites it with its argument.
     */
    private int idTypeProduct = -1;

    public FilterStation() {
    }

    /**
     * A null or empty brand id filters no brand.
     */
    public FilterStation(String idBrand, boolean market, boolean vending, boolean restaurant, boolean automaticWash,
                         boolean manualWash, boolean waterAir, boolean toilets, boolean orderByPrice,
                         int idTypeProduct) {
        // For example, "7" gives true, while "" and null give false; idBrand still keeps the value
        // exactly as given, empty or null.
        this.byBrand = idBrand != null && !idBrand.isEmpty();
        this.idBrand = idBrand;
        this.market = market;
        this.vending = vending;
        this.restaurant = restaurant;
        this.automaticWash = automaticWash;
        this.manualWash = manualWash;
        this.waterAir = waterAir;
        this.toilets = toilets;
        this.orderByPrice = orderByPrice;
        this.idTypeProduct = idTypeProduct;
    }

    public FilterStation(FilterStation other) {
        // byBrand is copied rather than recomputed, so the copy equals its source field for field.
        byBrand = other.byBrand;
        idBrand = other.idBrand;
        market = other.market;
        vending = other.vending;
        restaurant = other.restaurant;
        automaticWash = other.automaticWash;
        manualWash = other.manualWash;
        waterAir = other.waterAir;
        toilets = other.toilets;
        orderByPrice = other.orderByPrice;
        idTypeProduct = other.idTypeProduct;
    }

    public boolean isByBrand() {
        return byBrand;
    }

    public String getIdBrand() {
        return idBrand;
    }

    public boolean isMarket() {
        return market;
    }

    public boolean isVending() {
        return vending;
    }

    public boolean isRestaurant() {
        return restaurant;
    }

    public boolean isAutomaticWash() {
        return automaticWash;
    }

    public boolean isManualWash() {
        return manualWash;
    }

    public boolean isWaterAir() {
        return waterAir;
    }

    public boolean isToilets() {
        return toilets;
    }

    public boolean isOrderByPrice() {
        return orderByPrice;
    }

    public int getIdTypeProduct() {
        return idTypeProduct;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterStation)) return false;
        FilterStation that = (FilterStation) o;
        // idBrand is compared alongside byBrand, so a filter built with "" and one built with null
        // both have byBrand false, yet they are not equal.
        return byBrand == that.byBrand && market == that.market && vending == that.vending
                && restaurant == that.restaurant && automaticWash == that.automaticWash
                && manualWash == that.manualWash && waterAir == that.waterAir && toilets == that.toilets
                && orderByPrice == that.orderByPrice && idTypeProduct == that.idTypeProduct
                && Objects.equals(idBrand, that.idBrand);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal filters hash alike and
        // behave correctly as map keys or set members.
        return Objects.hash(byBrand, idBrand, market, vending, restaurant, automaticWash, manualWash, waterAir,
                toilets, orderByPrice, idTypeProduct);
    }
}
