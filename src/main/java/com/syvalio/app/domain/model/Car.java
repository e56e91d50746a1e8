/*
 * Holds one car: id, plate, make and model, tank capacity, fuel type, consumption, mileage, a
 * default amount and a list of CarUsage entries. The usage list drives isActive and
 * getCurrentCarUsage, which scan it for entries whose own isActive is true; a null list counts as
 * no usage. The selected field is read and written through isDefault and setDefault.
 */
package com.syvalio.app.domain.model;

import java.io.Serializable;
import java.util.List;

public class Car implements Serializable {

    /**
     * No constructor sets the id, so it stays 0 until setId is called.
     */
    private int id;

    private String plate;

    private String brand;
    private String model;
    private int tankCapacity;
    private int gasType;
    private float gasConsumption;
    private int kilometers;

    private int defaultAmount;

    /**
     * Exposed as getCarUsageList and setCarUsageList; the list is stored by reference as given.
     */
    private List<CarUsage> schedule;

    /**
     * Backs isDefault and setDefault.
     */
    private boolean selected;


    public Car(){}

    /**
     * Leaves plate, tank capacity, consumption and kilometers at null or 0.
     */
    public Car(String brand, String model, int gasType, int defaultAmount, List<CarUsage> schedule) {
        this.brand = brand;
        this.model = model;
        this.gasType = gasType;
        this.defaultAmount = defaultAmount;
        this.schedule = schedule;
    }

    public Car(String plate, String brand, String model, int tankCapacity, int gasType, float gasConsumption,
               int kilometers, int defaultAmount, List<CarUsage> schedule) {

        this.plate = plate;
        this.brand = brand;
        this.model = model;
        this.tankCapacity = tankCapacity;
        this.gasType = gasType;
        this.gasConsumption = gasConsumption;
        this.kilometers = kilometers;
        this.defaultAmount = defaultAmount;
        this.schedule = schedule;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getTankCapacity() {
        return tankCapacity;
    }

    public void setTankCapacity(int tankCapacity) {
        this.tankCapacity = tankCapacity;
    }

    public int getGasType() {
        return gasType;
    }

    public void setGasType(int gasType) {
        this.gasType = gasType;
    }

    public float getGasConsumption() {
        return gasConsumption;
    }

    public void setGasConsumption(float gasConsumption) {
        this.gasConsumption = gasConsumption;
    }

    public int getKilometers() {
        return kilometers;
    }

    public void setKilometers(int kilometers) {
        this.kilometers = kilometers;
    }

    public int getDefaultAmount() {
        return defaultAmount;
    }

    public void setDefaultAmount(int defaultAmount) {
        this.defaultAmount = defaultAmount;
    }

    public List<CarUsage> getCarUsageList() {
        return schedule;
    }

    public void setCarUsageList(List<CarUsage> schedule) {
        this.schedule = schedule;
    }

    public boolean isDefault() {
        return selected;
    }

    public void setDefault(boolean aDefault) {
        selected = aDefault;
    }

    /**
     * Returns true as soon as any entry is active, and false for a null or empty list.
     */
    public boolean isActive(){

        if(schedule != null) {
            for (CarUsage carUsage : schedule) {
                if (carUsage.isActive()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first active entry in list order, so when several are active the earlier one
     * wins. Returns null when none is active or there is no list.
     */
    public CarUsage getCurrentCarUsage() {
        if(schedule != null) {
            for (CarUsage carUsage : schedule) {
                if (carUsage.isActive()) {
                    return carUsage;
                }
            }
        }

        return null;
    }

    /**
     * A null brand or model is written as the text "null", so a null brand with model "X" gives
     * "null X".
     */
    public String getName(){
        return brand + " " + model;
    }
}
