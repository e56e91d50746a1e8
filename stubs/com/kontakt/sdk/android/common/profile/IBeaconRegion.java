/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android): an iBeacon region to range.
 * A major or minor of -1 matches any value.
 */
package com.kontakt.sdk.android.common.profile;

import java.util.UUID;

public interface IBeaconRegion {

    String getIdentifier();

    UUID getProximity();

    int getMajor();

    int getMinor();
}
