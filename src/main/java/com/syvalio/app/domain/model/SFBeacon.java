package com.syvalio.app.domain.model;

import java.io.Serializable;

/**
 * A detected beacon, or the one placed at a pump.
 */
public class SFBeacon implements Serializable {
    private String uuid;
    private int major;
    private int minor;
    private int rssi;
    private int battery;
    private String uniqueId;
    private int txPower;

    public SFBeacon(String uuid, int major, int minor, int rssi, int battery, String uniqueId, int txPower) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.battery = battery;
        this.uniqueId = uniqueId;
        this.txPower = txPower;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getBattery() {
        return battery;
    }

    /**
     * The same beacon: the same UUID, in any case, major and minor.
     */
    public boolean isEqual(SFBeacon beacon) {
        return beacon != null && uuid != null && uuid.equalsIgnoreCase(beacon.uuid)
                && major == beacon.major && minor == beacon.minor;
    }
}
