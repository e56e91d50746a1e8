/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): its settings, looked
 * up by name among the app's string and bool resources.
 */
package com.mo2o.mcmsdk.utils;

import android.content.Context;

public final class Utils {

    private Utils() {
    }

    public static String getString(Context context, String name, String defaultValue) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? defaultValue : context.getString(id);
    }

    public static boolean getBoolean(Context context, String name, boolean defaultValue) {
        int id = context.getResources().getIdentifier(name, "bool", context.getPackageName());
        return id == 0 ? defaultValue : context.getResources().getBoolean(id);
    }
}
