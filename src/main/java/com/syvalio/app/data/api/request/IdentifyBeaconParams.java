/*
 * Carries a scanned beacon's uuid, major and minor identifiers plus its battery level, each sent
 * by Gson under the field's own name.
 */
package com.syvalio.app.data.api.request;

/**
 * Body for identifyBeacon: the detected beacon.
 */
public class IdentifyBeaconParams {
    private String uuid;
    private int major;
    private int minor;
    private int battery;

    public IdentifyBeaconParams(String uuid, int major, int minor, int battery) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.battery = battery;
    }
}
