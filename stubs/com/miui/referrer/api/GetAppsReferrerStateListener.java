/*
 * Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer.api), which the
 * AppsFlyer SDK uses when it is present and which no registry serves: told how connecting went.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
