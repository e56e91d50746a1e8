package com.syvalio.app.domain.model;

/**
 * The colours ("#RRGGBB") and logo URLs that a promotion code gives the app.
 */
public class Customization {
    private String primaryColor;
    private String secondaryColor;
    private String logoSplash;
    private String logoHeader;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getLogoSplash() {
        return logoSplash;
    }

    public String getLogoHeader() {
        return logoHeader;
    }
}
