/*
 * Supplies device details from Android settings and Build, plus fixed OS and source labels.
 */
package com.syvalio.app.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceRepository {

    public static final String DEVICE_OS = "ANDROID";
    public static final String SOURCE = "ANDROID_APP";

    private Context mContext;

    public DeviceRepository(Context context) {
        this.mContext = context;
    }

    public String getDeviceId() {
        return Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getBrand() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppVersion() {
        // The app version is a fixed string here, not read from the package info.
        return "1.2.33";
    }
}
