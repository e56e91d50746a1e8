/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android): the scanner's power mode.
 */
package com.kontakt.sdk.android.ble.configuration;

public enum ScanMode {
    LOW_POWER, BALANCED, LOW_LATENCY
}
