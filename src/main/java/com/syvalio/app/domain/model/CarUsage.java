package com.syvalio.app.domain.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * One entry of a car's schedule: what the car is used for, from and to which hour ("HH:mm") and
 * on which days (ISO day numbers as text, "1" Monday to "7" Sunday).
 */
public class CarUsage implements Serializable {
    private String usage;
    private String startHour;
    private String endHour;
    private List<String> days;

    public CarUsage(String usage, String startHour, String endHour, List<String> days) {
        this.usage = usage;
        this.startHour = startHour;
        this.endHour = endHour;
        this.days = days;
    }

    public String getUsage() {
        return usage;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public List<String> getDays() {
        return days;
    }

    /**
     * True when today is one of the days and the time now lies from startHour up to endHour.
     */
    public boolean isActive() {
        Calendar now = Calendar.getInstance();
        int isoDay = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        if (days == null || !days.contains(String.valueOf(isoDay)) || startHour == null || endHour == null) {
            return false;
        }
        String time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        return time.compareTo(startHour) >= 0 && time.compareTo(endHour) <= 0;
    }
}
