/*
 * Stores app-wide settings in one private SharedPreferences file through a single shared instance.
 * save copies an SFPreferences into the file field by field, skipping null flags and null or empty
 * strings, so a partly filled object updates only the keys it carries. get rebuilds a complete
 * SFPreferences and fills any key never written with a fixed default.
 */
package com.syvalio.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvalio.app.domain.model.SFPreferences;

public class SFPreferencesRepository {
    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static SFPreferencesRepository sInstance;

    private static String SF_PREFERENCES_FILE = "com.syvalio.app";

    /**
     * Key names used in the preferences file; renaming one makes earlier stored values
     * unreachable, since get would then fall back to its default.
     */
    private static String KEEP_SESSION = "keepSession";
    private static String REFUEL_PENDING = "refuelPeding";
    private static String USER_NAME = "username";
    private static String IS_PROMO_ACTIVE = "ispromoactive";
    private static String FIRST_START = "firststart";
    private static String PROMO_PRIMARY_COLOR = "promoprimarycolor";
    private static String PROMO_SECONDARY_COLOR = "promosecondarycolor";
    private static String PROMO_SPLASH_LOGO = "promos_splash_logo";
    private static String PROMO_HEADER_LOGO = "promos_header_logo";

    private SharedPreferences mSharedPreferences;

    public static SFPreferencesRepository getInstance(Context context) {
        if (sInstance == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SF_PREFERENCES_FILE, Context.MODE_PRIVATE);
            sInstance = new SFPreferencesRepository(sharedPreferences);
        }
        return sInstance;
    }

    private SFPreferencesRepository(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    /**
     * Absent values are skipped rather than removed, so save can never clear a stored string:
     * saving an empty user name leaves the previous one in place.
     */
    public void save(SFPreferences sfPreferences) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (sfPreferences.isKeepSession() != null)
            editor.putBoolean(KEEP_SESSION, sfPreferences.isKeepSession());
        if (sfPreferences.isRefuelPending() != null)
            editor.putBoolean(REFUEL_PENDING, sfPreferences.isRefuelPending());
        if (sfPreferences.isFirstStart() != null)
            editor.putBoolean(FIRST_START, sfPreferences.isFirstStart());
        if (sfPreferences.getNameUser() != null && !sfPreferences.getNameUser().isEmpty())
            editor.putString(USER_NAME, sfPreferences.getNameUser());
        if (sfPreferences.isPromotionActive() != null)
            editor.putBoolean(IS_PROMO_ACTIVE, sfPreferences.isPromotionActive());
        if (sfPreferences.getPromoPrimaryColor() != null && !sfPreferences.getPromoPrimaryColor().isEmpty())
            editor.putString(PROMO_PRIMARY_COLOR, sfPreferences.getPromoPrimaryColor());
        if (sfPreferences.getPromoSecondaryColor() != null && !sfPreferences.getPromoSecondaryColor().isEmpty())
            editor.putString(PROMO_SECONDARY_COLOR, sfPreferences.getPromoSecondaryColor());
        if (sfPreferences.getPromoLogoSplash() != null && !sfPreferences.getPromoLogoSplash().isEmpty())
            editor.putString(PROMO_SPLASH_LOGO, sfPreferences.getPromoLogoSplash());
        if (sfPreferences.getPromoLogoHeader() != null && !sfPreferences.getPromoLogoHeader().isEmpty())
            editor.putString(PROMO_HEADER_LOGO, sfPreferences.getPromoLogoHeader());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get already sees the new values.
        editor.apply();
    }

    /**
     * Defaults when a key was never saved: firstStart is true, the other flags are false, the user
     * name and logos are empty, and the two promo colors fall back to fixed hex strings.
     */
    public SFPreferences get() {
        SFPreferences sfPreferences = new SFPreferences();
        sfPreferences.setKeepSession(mSharedPreferences.getBoolean(KEEP_SESSION, false));
        sfPreferences.setRefuelPending(mSharedPreferences.getBoolean(REFUEL_PENDING, false));
        sfPreferences.setFirstStart(mSharedPreferences.getBoolean(FIRST_START, true));
        sfPreferences.setNameUser(mSharedPreferences.getString(USER_NAME, ""));
        sfPreferences.setPromotionActive(mSharedPreferences.getBoolean(IS_PROMO_ACTIVE, false));
        sfPreferences.setPromoPrimaryColor(mSharedPreferences.getString(PROMO_PRIMARY_COLOR, "#477a7c"));
        sfPreferences.setPromoSecondaryColor(mSharedPreferences.getString(PROMO_SECONDARY_COLOR, "#d7c726"));
        sfPreferences.setPromoLogoSplash(mSharedPreferences.getString(PROMO_SPLASH_LOGO, ""));
        sfPreferences.setPromoLogoHeader(mSharedPreferences.getString(PROMO_HEADER_LOGO, ""));
        return sfPreferences;
    }

}
