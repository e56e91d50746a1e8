/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android): told when the scanner is
 * bound.
 */
package com.kontakt.sdk.android.ble.connection;

public interface OnServiceReadyListener {

    void onServiceReady();
}
