/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android), which drives a Bluetooth
 * scanner, a device this machine lacks. The stand-in needs no set-up and no API key.
 */
package com.kontakt.sdk.android.common;

import android.content.Context;

public final class KontaktSDK {

    private KontaktSDK() {
    }

    public static void initialize(Context context) {
    }
}
