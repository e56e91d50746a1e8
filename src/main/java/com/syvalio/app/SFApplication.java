/*
 * Runs process-wide startup: installs MultiDex, then sets the API host and language, applies
 * stored promotion branding, and initializes Firebase, Facebook, lifecycle tracking, the SDK
 * Tracker, image transcoding, Kontakt and logging before AppsFlyer. The class also acts as the
 * AppsFlyer conversion listener.
 */
package com.syvalio.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.kontakt.sdk.android.common.KontaktSDK;
import com.mo2o.mcmsdk.controllers.Tracker;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.syvalio.app.data.SFPreferencesRepository;
import com.syvalio.app.data.api.Config;
import com.syvalio.app.domain.model.SFPreferences;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.ImageUtils;

import java.util.Locale;
import java.util.Map;

public class SFApplication extends Application
        implements AppsFlyerConversionListener {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate runs or any class from
        // a secondary dex is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Config.BASE_URL = getString(R.string.HOST);
        // The path segment is the device language followed by a slash, so a Spanish locale gives
        // "es/".
        Config.LANGUAGE = Locale.getDefault().getLanguage() + "/";
        // Branding comes from the last values saved in local preferences, so promotion colors and
        // logos are in place as soon as the first activity starts.
        SFPreferences preferences = SFPreferencesRepository.getInstance(this).get();
        CustomAppValues.setPrimaryColor(preferences.getPromoPrimaryColor());
        CustomAppValues.setSecondaryColor(preferences.getPromoSecondaryColor());
        CustomAppValues.setLogoSplash(preferences.getPromoLogoSplash());
        CustomAppValues.setLogoHeader(preferences.getPromoLogoHeader());
        CustomAppValues.setPromoActive(preferences.isPromotionActive());
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        registerActivityLifecycleCallbacks(new SFLifecycle());
        // Creating the Tracker here makes its device data available for the AppsFlyer user IDs
        // below.
        Tracker.getInstance(getApplicationContext());
        ImageUtils.initTranscoderURL(this);
        KontaktSDK.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // AppsFlyer is initialized with this class as the conversion listener, given the Tracker's
        // device UDID as both customer user ID and Android ID data, and only then started.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_sdk_key), this, getApplicationContext());
        AppsFlyerLib.getInstance().setCustomerUserId(Tracker.getInstance(this).getmDevice().getmDeviceUDID());
        AppsFlyerLib.getInstance().setAndroidIdData(Tracker.getInstance(this).getmDevice().getmDeviceUDID());
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().waitForCustomerUserId(true);
        AppsFlyerLib.getInstance().start(this);
        System.out.println("FCM Token: " + FirebaseInstanceId.getInstance().getToken());
        // Firebase Realtime Database requires persistence to be configured before the instance is
        // used for anything else, so this call must stay ahead of any database access.
        FirebaseDatabase.getInstance().setPersistenceEnabled(false);
    }

    //AppsFlyer callbacks:
    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
    }
}
