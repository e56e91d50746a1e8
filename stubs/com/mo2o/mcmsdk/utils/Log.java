/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): its log, written to
 * the platform log.
 */
package com.mo2o.mcmsdk.utils;

public final class Log {

    private static final String TAG = "MCM";

    private Log() {
    }

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
