/*
 * Stand-in for the Kontakt.io beacon SDK (com.kontakt.sdk.android): makes the scanner.
 */
package com.kontakt.sdk.android.ble.manager;

import android.content.Context;

public final class ProximityManagerFactory {

    private ProximityManagerFactory() {
    }

    public static ProximityManager create(Context context) {
        return new ProximityManager(context.getApplicationContext());
    }
}
