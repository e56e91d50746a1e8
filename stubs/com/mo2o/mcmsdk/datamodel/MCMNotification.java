/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk), which no registry
 * serves: one push notification as the app hands it around.
 */
package com.mo2o.mcmsdk.datamodel;

import java.util.HashMap;

public class MCMNotification {

    private String mNotificationId;
    private String message;
    private String mURL;
    private String regId;
    private HashMap<String, Object> mParams = new HashMap<>();

    public String getmNotificationId() {
        return mNotificationId;
    }

    public void setmNotificationId(String mNotificationId) {
        this.mNotificationId = mNotificationId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getmURL() {
        return mURL;
    }

    public void setmURL(String mURL) {
        this.mURL = mURL;
    }

    public HashMap<String, Object> getmParams() {
        return mParams;
    }

    public void setmParams(HashMap<String, Object> mParams) {
        this.mParams = mParams;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }
}
