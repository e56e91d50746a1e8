/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android), which drives a Bluetooth
 * scanner, a device this machine lacks. No API key is needed by the stand-in.
 */
package com.kontakt.sdk.android.common;

import android.content.Context;

public final class KontaktSDK {

    private static Context sContext;

    private KontaktSDK() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}
