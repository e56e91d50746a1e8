package com.syvalio.app.domain.model;

/**
 * The merchant page where a new pay card is entered: parameters is the form-encoded body to post
 * to merchantUrl.
 */
public class Checkout {
    private String merchantUrl;
    private String parameters;

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public String getParameters() {
        return parameters;
    }
}
