package com.syvalio.app.domain.model;

import java.io.Serializable;

/**
 * Price of one fuel at a station; the id is the gas type's, shared with Car.gasType.
 */
public class GasPrice implements Serializable {
    private long idTypeProduct;
    private String name;
    private Double price;
    private String color;

    public long getIdTypeProduct() {
        return idTypeProduct;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * As "#RRGGBB".
     */
    public String getColor() {
        return color;
    }
}
