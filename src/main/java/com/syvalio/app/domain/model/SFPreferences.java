/*
 * Carries stored app preferences: keep-session, refuel-pending and first-start flags, promotion
 * settings (an active flag, two colours and two logos), and the user's name. Every field is a
 * boxed Boolean or a String, so each is null until set. keepSession, refuelPending and firstStart
 * each have both an is- getter and a get- getter returning the same field.
 */
package com.syvalio.app.domain.model;

public class SFPreferences {

    private Boolean keepSession;
    private Boolean refuelPending;
    private Boolean firstStart;

    private Boolean promotionActive;
    private String promoPrimaryColor;
    private String promoSecondaryColor;
    private String promoLogoSplash;
    private String promoLogoHeader;

    private String nameUser;

    public SFPreferences(){

    }

    /**
     * Returns a Boolean, so unboxing it directly in a condition throws NullPointerException while
     * it is unset.
     */
    public Boolean isKeepSession() {
        return keepSession;
    }

    public void setKeepSession(Boolean keepSession) {
        this.keepSession = keepSession;
    }

    public Boolean isRefuelPending() {
        return refuelPending;
    }

    public void setRefuelPending(Boolean refuelPending) {
        this.refuelPending = refuelPending;
    }

    public Boolean isFirstStart() {
        return firstStart;
    }

    public void setFirstStart(Boolean firstStart) {
        this.firstStart = firstStart;
    }

    public String getNameUser() {
        return nameUser;
    }

    public void setNameUser(String nameUser) {
        this.nameUser = nameUser;
    }

    /**
     * Reads the same field as isKeepSession; the two getters below pair with isRefuelPending and
     * isFirstStart in the same way.
     */
    public Boolean getKeepSession() {
        return keepSession;
    }

    public Boolean getRefuelPending() {
        return refuelPending;
    }

    public Boolean getFirstStart() {
        return firstStart;
    }

    /**
     * promotionActive is the one flag with only an is- getter.
     */
    public Boolean isPromotionActive() {
        return promotionActive;
    }

    public void setPromotionActive(Boolean promotionActive) {
        this.promotionActive = promotionActive;
    }

    public String getPromoPrimaryColor() {
        return promoPrimaryColor;
    }

    public void setPromoPrimaryColor(String promoPrimaryColor) {
        this.promoPrimaryColor = promoPrimaryColor;
    }

    public String getPromoSecondaryColor() {
        return promoSecondaryColor;
    }

    public void setPromoSecondaryColor(String promoSecondaryColor) {
        this.promoSecondaryColor = promoSecondaryColor;
    }

    public String getPromoLogoSplash() {
        return promoLogoSplash;
    }

    public void setPromoLogoSplash(String promoLogoSplash) {
        this.promoLogoSplash = promoLogoSplash;
    }

    public String getPromoLogoHeader() {
        return promoLogoHeader;
    }

    public void setPromoLogoHeader(String promoLogoHeader) {
        this.promoLogoHeader = promoLogoHeader;
    }
}
