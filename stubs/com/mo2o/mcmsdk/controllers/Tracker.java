/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): holds the device,
 * the notification being shown and the screens that show it. Requests to the maker's tracking
 * server are only logged.
 */
package com.mo2o.mcmsdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.mo2o.mcmsdk.datamodel.MCMDevice;
import com.mo2o.mcmsdk.datamodel.MCMNotification;
import com.mo2o.mcmsdk.utils.Log;

public class Tracker {

    private static Tracker sInstance;

    private final MCMDevice mDevice;
    private final SharedPreferences preferences;
    private final Request mRequest = new Request();
    private MCMNotification mMCMNotification = new MCMNotification();
    private Context notifCloseContext;

    private Tracker(Context context) {
        mDevice = new MCMDevice(context);
        preferences = context.getSharedPreferences("mcm_tracker", Context.MODE_PRIVATE);
    }

    public static synchronized Tracker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Tracker(context.getApplicationContext());
        }
        return sInstance;
    }

    public MCMDevice getmDevice() {
        return mDevice;
    }

    public MCMNotification getmMCMNotification() {
        return mMCMNotification;
    }

    public Request getmRequest() {
        return mRequest;
    }

    /**
     * The web page screen needs nothing from the screen that opens it.
     */
    public void setWebNotifContext(Context webNotifContext) {
    }

    public Context getNotifCloseContext() {
        return notifCloseContext;
    }

    public void setNotifCloseContext(Context notifCloseContext) {
        this.notifCloseContext = notifCloseContext;
    }

    /**
     * The notification dialog is never switched off here.
     */
    public boolean isDisableDialogNotification() {
        return false;
    }

    public void setIdLastNotificationMo2o(String id) {
        preferences.edit().putString("last_notification", id).apply();
    }

    public void setDeleteNotificationId(boolean delete) {
        preferences.edit().putBoolean("delete_notification", delete).apply();
    }

    /**
     * Requests to the maker's tracking server, which is not here: only logged.
     */
    public static class Request {
        public void sendRequest(int type, Object data, boolean retry) {
            Log.d("MCM", "request " + type + " " + data);
        }
    }
}
