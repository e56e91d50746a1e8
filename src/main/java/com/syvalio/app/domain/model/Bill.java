/*
 * Holds one sale's bill as read-only data, since every field has a getter and none has a setter.
 * price, liters, discount and paid come as text rounded for display, and liters and paid also come
 * as raw numbers.
 */
package com.syvalio.app.domain.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * The bill of one refuel (a sale). Amount is the euros asked for at the pump; paid is what was
 * charged after the discount.
 */
public class Bill implements Serializable {
    private int idSales;
    private String ticket;
    private String gasStationName;
    private String gasStationAddress;
    /**
     * As "yyyy-MM-dd HH:mm:ss".
     */
    private String dateTime;
    private String vehicleName;
    private String gasType;
    /**
     * An int, so it holds whole units only; unlike the other amounts it has no formatted getter.
     */
    private int amount;
    private double price;
    private double numLiters;
    private String cardNumber;
    private String coupon;
    private double discount;
    private double paid;
    private String idSupplyTransaction;

    public int getIdSales() {
        return idSales;
    }

    public String getTicket() {
        return ticket;
    }

    public String getGasStationName() {
        return gasStationName;
    }

    public String getGasStationAddress() {
        return gasStationAddress;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getGasType() {
        return gasType;
    }

    public int getAmount() {
        return amount;
    }

    public String getPriceFormatted() {
        // Uses three decimals and the default locale's separator, so a price of 1.5 shows as
        // "1.500", or as "1,500" under a locale that uses a decimal comma.
        return String.format(Locale.getDefault(), "%.3f", price);
    }

    public double getNumLiters() {
        return numLiters;
    }

    public String getNumLitersFormatted() {
        // Uses two decimals, so 40.5 liters shows as "40.50"; getNumLiters keeps the unrounded
        // value.
        return String.format(Locale.getDefault(), "%.2f", numLiters);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getDiscountFormatted() {
        return String.format(Locale.getDefault(), "%.2f", discount);
    }

    /**
     * Returns the unrounded value; getPaidFormatted rounds it to two decimals in the default
     * locale for display.
     */
    public double getPaid() {
        return paid;
    }

    public String getPaidFormatted() {
        return String.format(Locale.getDefault(), "%.2f", paid);
    }

    public String getIdSupplyTransaction() {
        return idSupplyTransaction;
    }
}
