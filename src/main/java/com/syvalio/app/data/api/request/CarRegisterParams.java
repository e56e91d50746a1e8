/*
 * Request body for registering a vehicle. The constructor fixes the vehicle data, and addUsage
 * appends schedule entries one at a time before the object is passed to the car registration call.
 */
package com.syvalio.app.data.api.request;

import java.util.ArrayList;
import java.util.List;

public class CarRegisterParams {
    protected String plate;
    protected String brand;
    protected String model;
    protected int tankCapacity;
    protected int gasType;
    protected int kilometers;
    protected float gasConsumption;
    protected int defaultAmount;
    /**
     * Starts as an empty list, so a body built without addUsage has an empty schedule rather than
     * null. Entries keep their insertion order, and duplicates are kept.
     */
    protected List<CarUsageParam> schedule = new ArrayList<>();

    public CarRegisterParams(String plate, String brand, String model, int tankCapacity, int gasType, int kilometers, float gasConsumption, int defaultAmount) {
        this.plate = plate;
        this.brand = brand;
        this.model = model;
        this.tankCapacity = tankCapacity;
        this.gasType = gasType;
        this.kilometers = kilometers;
        this.gasConsumption = gasConsumption;
        this.defaultAmount = defaultAmount;
    }

    public void addUsage(String usage, String hourFrom, String hourTo, List<String> days) {
        this.schedule.add(new CarUsageParam(usage, hourFrom, hourTo, days));
    }

    /**
     * Non-static inner class, so an entry can only be created through a CarRegisterParams instance
     * and keeps a reference to it. The days list is stored as passed, not copied.
     */
    public class CarUsageParam {
        protected String usage;
        protected String startHour;
        protected String endHour;
        protected List<String> days;

        public CarUsageParam(String usage, String hourFrom, String hourTo, List<String> days) {
            this.usage = usage;
            this.startHour = hourFrom;
            this.endHour = hourTo;
            this.days = days;
        }
    }
}
