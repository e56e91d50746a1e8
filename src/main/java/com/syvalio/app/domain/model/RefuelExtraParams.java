package com.syvalio.app.domain.model;

import java.io.Serializable;

/**
 * How the refuel screen was reached: with a station, with a detected beacon, or by a link (its
 * data string, possibly null).
 */
public class RefuelExtraParams implements Serializable {
    private Station station;
    private SFBeacon beacon;
    private String deeplink;

    public RefuelExtraParams(Station station) {
        this.station = station;
    }

    public RefuelExtraParams(SFBeacon beacon) {
        this.beacon = beacon;
    }

    public RefuelExtraParams(String deeplink) {
        this.deeplink = deeplink;
    }

    public Station getStation() {
        return station;
    }

    public SFBeacon getBeacon() {
        return beacon;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
