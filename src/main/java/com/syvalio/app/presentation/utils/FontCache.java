/*
 * Hands out typefaces read from the app's assets, creating each one at most once and keeping it in
 * a static map keyed by asset path, so every view that asks for the same font shares one Typeface.
 */
package com.syvalio.app.presentation.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts, loaded once from the assets.
 */
public class FontCache {

    private static final Map<String, Typeface> sFonts = new HashMap<>();

    public static Typeface getFontSanFrancisco(Context context) {
        return get(context, "fonts/SanFrancisco-Regular.ttf");
    }

    public static Typeface getFontSanFranciscoBold(Context context) {
        return get(context, "fonts/SanFrancisco-Bold.ttf");
    }

    public static Typeface getFontSanFranciscoThin(Context context) {
        return get(context, "fonts/SanFrancisco-Thin.ttf");
    }

    /**
     * Synchronized so two threads asking for an uncached font cannot both create it; the assets
     * are read through the application context whatever context the caller passes.
     */
    private static synchronized Typeface get(Context context, String asset) {
        Typeface typeface = sFonts.get(asset);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), asset);
            sFonts.put(asset, typeface);
        }
        return typeface;
    }
}
