/*
 * Body for the start-supply call, built in one step. The constructor stores all fourteen arguments
 * unchanged: first the purchase details (station, amount, product, pump, card, promo code,
 * vehicle, source), then the device details.
 */
package com.syvalio.app.data.api.request;

public class StartSupplyParams {
    private long idStation;
    private int amount;
    private long product;
    private int pump;
    private int creditCard;
    private String promoCode;
    private int idVehicle;
    private String source;

    /**
     * Device description sent with the purchase. None of these values is filled in here, so each
     * one comes from the caller.
     */
    private String deviceId;
    private String device;
    private String model;
    private String appVersion;
    private String deviceOs;
    private String deviceOsVersion;

    public StartSupplyParams(long idStation, int amount, long product, int pump, int creditCard,
                             String promoCode, int idVehicle, String source, String deviceId,
                             String device, String model, String appVersion, String deviceOs,
                             String deviceOsVersion) {
        this.idStation = idStation;
        this.amount = amount;
        this.product = product;
        this.pump = pump;
        this.creditCard = creditCard;
        this.promoCode = promoCode;
        this.idVehicle = idVehicle;
        this.source = source;
        this.deviceId = deviceId;
        this.device = device;
        this.model = model;
        this.appVersion = appVersion;
        this.deviceOs = deviceOs;
        this.deviceOsVersion = deviceOsVersion;
    }
}
