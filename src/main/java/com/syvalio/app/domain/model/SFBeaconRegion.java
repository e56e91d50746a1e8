package com.syvalio.app.domain.model;

/**
 * A beacon UUID to scan for.
 */
public class SFBeaconRegion {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
