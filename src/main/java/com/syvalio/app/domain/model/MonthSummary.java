/*
 * Summarizes a month from daily liter entries and daily kilometer readings, treating each reading
 * as a running total. previousDistance must be set, and then calculateConsumptions called, before
 * the month total, the distance, the average and the per-day list hold results. previousDistance
 * is the baseline for the first day and for the month distance. The calculation also removes zero
 * readings from distance in place, so getDistance and getDistanceTotal change after it.
 */
package com.syvalio.app.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthSummary implements Serializable {

    private List<DayConsumption> consumption;
    private List<DayDistance> distance;

    private int distanceMonth;

    private int previousDistance;
    private float averageConsumption;
    private int monthConsumption;

    private List<DayDistance> distancePerDayList;

    public MonthSummary() { }

    public List<DayConsumption> getConsumption() {
        return consumption;
    }

    public void setConsumption(List<DayConsumption> consumption) {
        this.consumption = consumption;
    }

    public List<DayDistance> getDistance() {
        return distance;
    }

    public void setDistance(List<DayDistance> distance) {
        this.distance = distance;
    }

    public void setPreviousDistance(int previousDistance) {
        this.previousDistance = previousDistance;
    }

    public float getAverageConsumption() {
        return averageConsumption;
    }

    public int getDistanceMonth() {
        return distanceMonth;
    }

    public int getMonthConsumption() {
        return monthConsumption;
    }

    /**
     * Returns the last reading as a running total, with no baseline subtracted. Before
     * calculateConsumptions removes zeros, a trailing zero reading makes this 0.
     */
    public int getDistanceTotal() {
        if(distance != null && !distance.isEmpty()) {
            return distance.get(distance.size()-1).getKm();
        }else{
            return 0;
        }
    }

    public List<DayDistance> getDistancePerDayList() {
        return distancePerDayList;
    }

    /**
     * consumption must be non-null, since the loop below iterates over it directly.
     */
    public void calculateConsumptions() {
        monthConsumption = 0;

        Map<Integer, DayConsumption> chooseConsumption = new HashMap<>();
        // Per day only the largest entry counts, and entries that round to 0 (under 0.5 L) are
        // skipped. A day with 4 and 6 L counts 6, not 10.
        for(DayConsumption dayConsumption : consumption) {
            if(dayConsumption.getLitersAsInt() > 0) {
                DayConsumption auxDayConsumption = chooseConsumption.get(dayConsumption.getDay());
                if(auxDayConsumption == null || auxDayConsumption.getLitersAsInt() < dayConsumption.getLitersAsInt()) {
                    chooseConsumption.put(dayConsumption.getDay(), dayConsumption);
                }
            }
        }

        // The month total is the sum of these per-day maxima.
        for(Map.Entry<Integer, DayConsumption> dayConsumption : chooseConsumption.entrySet()) {
            monthConsumption += dayConsumption.getValue().getLitersAsInt();
        }

        // The list is rebuilt on every call rather than appended to.
        distancePerDayList = new ArrayList<>();
        if(distance != null) {
            int size = distance.size();
            int i = 0;
            // Removing an entry shifts the rest down, so the index only advances on kept entries
            while (i < size) {
                DayDistance dayDistance = distance.get(i);
                if (dayDistance.getKm() > 0) {
                    if (i == 0) {
                        // The first kept reading is measured from the baseline: with
                        // previousDistance 1000 and a reading of 1040, the entry is 40 km.
                        distancePerDayList.add(new DayDistance(dayDistance.getKm() - previousDistance, dayDistance.getDay()));
                    } else {
                        // Zeros are removed before later readings are reached, so i - 1 is the
                        // previous kept reading. Readings 1040, 0, 1100 give 40 and 60.
                        DayDistance previousDate = distance.get(i - 1);
                        distancePerDayList.add(new DayDistance(dayDistance.getKm() - previousDate.getKm(), dayDistance.getDay()));
                    }
                    i++;
                } else {
                    distance.remove(i);
                    size--;
                }
            }
        }



        if(distance != null && distance.size() > 0) {
            // The last kept reading minus the baseline, for example 1100 - 1000 = 100.
            distanceMonth = distance.get(distance.size() - 1).getKm() - previousDistance;
        }else{
            distanceMonth = 0;
        }

        // Zero distance would divide by zero, and zero liters gives 0 anyway, so both cases give
        // 0.
        if(distanceMonth == 0 || monthConsumption == 0) {
            averageConsumption = 0;
        } else {
            // Liters per 100 km: 7 L over 120 km gives 5.83.
            averageConsumption = (monthConsumption * 100f) / distanceMonth;
        }
    }
}
