/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): this device's id,
 * the platform's ANDROID_ID, or an id made once and kept on the device when there is none.
 */
package com.mo2o.mcmsdk.datamodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class MCMDevice {

    private final String mDeviceUDID;

    public MCMDevice(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            SharedPreferences preferences = context.getSharedPreferences("mcm_device", Context.MODE_PRIVATE);
            id = preferences.getString("udid", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("udid", id).apply();
            }
        }
        mDeviceUDID = id;
    }

    public String getmDeviceUDID() {
        return mDeviceUDID;
    }
}
