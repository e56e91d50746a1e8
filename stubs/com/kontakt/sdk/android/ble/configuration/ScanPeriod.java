/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android): how long the scanner scans.
 */
package com.kontakt.sdk.android.ble.configuration;

public enum ScanPeriod {
    RANGING, MONITORING
}
