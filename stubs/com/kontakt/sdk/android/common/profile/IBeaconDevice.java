/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android): a ranged iBeacon.
 */
package com.kontakt.sdk.android.common.profile;

import java.util.UUID;

public interface IBeaconDevice {

    UUID getProximityUUID();

    int getMajor();

    int getMinor();

    int getRssi();

    int getBatteryPower();

    String getUniqueId();

    int getTxPower();
}
