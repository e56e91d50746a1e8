package com.syvalio.app.domain.model;

/**
 * A fuel; its id is shared with Car.gasType and GasPrice.idTypeProduct.
 */
public class TypeGas {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
