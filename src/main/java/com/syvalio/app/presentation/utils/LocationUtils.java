package com.syvalio.app.presentation.utils;

import java.util.Locale;

/**
 * Distances as the screens show them; the caller adds the unit.
 */
public class LocationUtils {

    /**
     * Below 1 km, whole metres ("450"); from 1 km on, kilometres with one decimal ("2,3").
     */
    public static String getDistanceFormatted(double km) {
        if (km < 1) {
            return String.valueOf(Math.round(km * 1000));
        }
        return String.format(Locale.getDefault(), "%.1f", km);
    }
}
