/*
 * Static factories for helpers that are not interactors: getTracker asks Tracker.getInstance for
 * the context's tracker, and getDeeplinkParser builds a fresh DeeplinkParser on each call.
 */
package com.syvalio.app.injection;

import android.content.Context;

import com.mo2o.mcmsdk.controllers.Tracker;
import com.syvalio.app.presentation.utils.DeeplinkParser;

/**
 * Builds the app-wide helpers that are not interactors.
 */
public class AppInjector {

    public static Tracker getTracker(Context context) {
        return Tracker.getInstance(context);
    }

    public static DeeplinkParser getDeeplinkParser(Context context) {
        return new DeeplinkParser();
    }
}
