/*
 * Holds process-wide branding state in static fields: two colours, two logo references and a promo
 * flag, each with a static getter and setter. Colours are kept as strings and parsed on every
 * read, so a bad value only surfaces when a getter runs.
 */
package com.syvalio.app.presentation.utils;

import android.graphics.Color;

public class CustomAppValues {

    public final static String SYVALIO_PRIMARY_COLOR = "#477a7c";
    public final static String SYVALIO_SECONDARY_COLOR = "#d7c726";

    /**
     * Starts at the built-in default and is replaced by setPrimaryColor; nothing here resets it.
     */
    private static String sPrimaryColor = SYVALIO_PRIMARY_COLOR;
    private static String sSecondaryColor = SYVALIO_SECONDARY_COLOR;

    /**
     * Both logos stay null until their setters are called.
     */
    private static String sLogoHeader;
    private static String sLogoSplash;

    private static boolean promoActive;

    private CustomAppValues() {
    }

    public static int getPrimaryColor() {
        return Color.parseColor(sPrimaryColor);
    }

    public static int getSecondaryColor() {
        return Color.parseColor(sSecondaryColor);
    }

    public static int getPrimaryColorLight() {
        // Inserting "80" after the hash adds an alpha byte of 0x80, about half opacity: "#477a7c"
        // becomes "#80477a7c". This only parses when the stored colour is six-digit "#RRGGBB"; an
        // eight-digit value would grow to ten digits and Color.parseColor would throw.
        return Color.parseColor(sPrimaryColor.replace("#", "#80"));
    }

    public static int getSecondaryColorLight() {
        return Color.parseColor(sSecondaryColor.replace("#", "#80"));
    }

    /**
     * The value is not checked here; Color.parseColor throws IllegalArgumentException later if it
     * is not a colour string.
     */
    public static void setPrimaryColor(final String color) {
        sPrimaryColor = color;
    }

    public static void setSecondaryColor(final String color) {
        sSecondaryColor = color;
    }

    public static String getLogoHeader() {
        return sLogoHeader;
    }

    public static String getLogoSplash() {
        return sLogoSplash;
    }

    public static void setLogoHeader(final String logo) {
        sLogoHeader = logo;
    }

    public static void setLogoSplash(final String logo) {
        sLogoSplash = logo;
    }

    public static boolean isPromoActive() {
        return promoActive;
    }

    public static void setPromoActive(final boolean promoActive) {
        CustomAppValues.promoActive = promoActive;
    }

}
