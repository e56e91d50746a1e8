/*
 * Holds the figures of one finished refuel as an immutable value: the constructor sets all six
 * fields once, and getters only read them back.
 */
package com.syvalio.app.domain.model;

/**
 * What a finished refuel is tracked as.
 */
public class SaleSummary {
    private String nameTypeProduct;
    private String nameStation;
    private double refillLiters;
    private String promoCode;
    private double amount;
    private double preAmount;

    /**
     * amount and preAmount are both doubles in adjacent positions, so swapping them at a call site
     * still compiles; keep the argument order.
     */
    public SaleSummary(String nameTypeProduct, String nameStation, double refillLiters, String promoCode,
                       double amount, double preAmount) {
        this.nameTypeProduct = nameTypeProduct;
        this.nameStation = nameStation;
        this.refillLiters = refillLiters;
        this.promoCode = promoCode;
        this.amount = amount;
        this.preAmount = preAmount;
    }

    public String getNameTypeProduct() {
        return nameTypeProduct;
    }

    public String getNameStation() {
        return nameStation;
    }

    public double getRefillLiters() {
        return refillLiters;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public double getAmount() {
        return amount;
    }

    public double getPreAmount() {
        return preAmount;
    }
}
