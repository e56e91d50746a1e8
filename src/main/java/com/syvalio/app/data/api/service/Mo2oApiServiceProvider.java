/*
 * The first getMo2oApiService call lazily builds one Gson, one OkHttpClient and one Retrofit
 * instance, and every later call returns the same service. Every request passes through
 * SessionCookieJar. Cookies from each response are merged into a string set in SharedPreferences.
 * Before each request that set is read back, parsed against the request URL, and the matching
 * cookies are attached. The static fields are shared across the whole process.
 */
package com.syvalio.app.data.api.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvalio.app.data.api.request.StationsParams;
import com.syvalio.app.data.api.service.serializers.StationsParamsSerialization;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app. The session that the server opens at login travels
 * as a cookie, which is kept on the device so that it outlives a restart of the app.
 */
public class Mo2oApiServiceProvider {

    /**
     * Assigned together with sService inside the synchronized block, so once sService is non-null
     * this field is set too.
     */
    private static Retrofit sRetrofit;
    private static Mo2oApiService sService;

    /**
     * Null until the first getMo2oApiService call, which must come after SFApplication has set
     * Config.
     */
    public static Retrofit getRetrofitClient() {
        return sRetrofit;
    }

    /**
     * Synchronized so that concurrent first calls build a single client. The context is used only
     * on that first call, and only its application context is kept, so a passed-in activity is not
     * retained.
     */
    public static synchronized Mo2oApiService getMo2oApiService(Context context) {
        if (sService == null) {
            // StationsParams gets its own serializer. Every other request body is written field by
            // field under the field names.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(StationsParams.class, new StationsParamsSerialization())
                    .create();
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new SessionCookieJar(context.getApplicationContext()))
                    .build();
            // Retrofit requires the base URL to end with "/", otherwise build() throws
            // IllegalArgumentException.
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Mo2oApiService.API)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            sService = sRetrofit.create(Mo2oApiService.class);
        }
        return sService;
    }

    /**
     * Keeps the server's cookies in the app's preferences, replacing a cookie of the same name.
     */
    static class SessionCookieJar implements CookieJar {
        private static final String PREFERENCES_FILE = "com.syvalio.app.session";
        private static final String COOKIES = "cookies";

        private final SharedPreferences preferences;

        SessionCookieJar(Context context) {
            preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // A new set is built rather than editing the one getStringSet returned, because
            // SharedPreferences does not allow changing that instance.
            Set<String> kept = new HashSet<>();
            for (String stored : preferences.getStringSet(COOKIES, new HashSet<String>())) {
                // Each stored string is parsed against the current response URL. Cookie.parse
                // returns null when the stored domain does not fit this URL, so such an entry is
                // dropped from storage by this save.
                Cookie cookie = Cookie.parse(url, stored);
                // A stored cookie is replaced whenever the response carries one with the same
                // name, whatever its domain or path. For example, a stored session=a plus an
                // incoming session=b leaves only session=b.
                if (cookie != null && !hasName(cookies, cookie.name())) {
                    kept.add(stored);
                }
            }
            for (Cookie cookie : cookies) {
                // Only cookies with a future expiry are added. A cookie without an expiry gets
                // OkHttp's maximum date and is kept. A cookie the server sends already expired, to
                // delete it, is not added, and because its name matched above, the old value is
                // gone as well.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    kept.add(cookie.toString());
                }
            }
            // apply() writes to disk asynchronously, but it updates the in-memory preferences at
            // once, so the next loadForRequest already sees the new set.
            preferences.edit().putStringSet(COOKIES, kept).apply();
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            for (String stored : preferences.getStringSet(COOKIES, new HashSet<String>())) {
                Cookie cookie = Cookie.parse(url, stored);
                // Selection relies on matches(url), which checks domain, path and the secure flag
                // against the request.
                if (cookie != null && cookie.matches(url)) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }

        /**
         * Exact, case-sensitive name comparison against the incoming cookies only.
         */
        private static boolean hasName(List<Cookie> cookies, String name) {
            for (Cookie cookie : cookies) {
                if (cookie.name().equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }
}
