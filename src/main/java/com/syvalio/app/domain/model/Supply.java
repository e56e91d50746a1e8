/*
 * Values for starting a supply: station, pump, amount, gas type, card, pomoCode and car. They are
 * set only through the constructor and read through getters, with no setters.
 */
package com.syvalio.app.domain.model;

public class Supply {

    private long idStation;
    private int pump;
    private int amount;
    private long gasType;
    private int idCard;
    private String pomoCode;
    private int idCar;

    /**
     * Leaves every number at 0 and pomoCode null.
     */
    public Supply(){

    }

    public Supply(long idStation, int pump, int amount, long gasType, int idCard, String pomoCode, int idCar) {
        this.idStation = idStation;
        this.pump = pump;
        this.amount = amount;
        this.gasType = gasType;
        this.idCard = idCard;
        this.pomoCode = pomoCode;
        this.idCar = idCar;
    }

    public long getIdStation() {
        return idStation;
    }

    public int getPump() {
        return pump;
    }

    public int getAmount() {
        return amount;
    }

    public long getGasType() {
        return gasType;
    }

    public int getIdCard() {
        return idCard;
    }

    public String getPomoCode() {
        return pomoCode;
    }

    public int getIdCar() {
        return idCar;
    }
}
