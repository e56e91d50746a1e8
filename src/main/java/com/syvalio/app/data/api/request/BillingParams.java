package com.syvalio.app.data.api.request;

/**
 * Body for getBill and getBillPdf. pdf stays null, and so out of the JSON, for getBill.
 */
public class BillingParams {
    private int idSales;
    private Boolean pdf;

    public BillingParams(int idSales) {
        this.idSales = idSales;
    }

    public BillingParams(int idSales, boolean pdf) {
        this.idSales = idSales;
        this.pdf = pdf;
    }
}
