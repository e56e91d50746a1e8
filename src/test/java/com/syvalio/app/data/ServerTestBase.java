package com.syvalio.app.data;

import android.content.Context;

import com.syvalio.app.data.api.service.Mo2oApiService;
import com.syvalio.app.data.api.service.Mo2oApiServiceProvider;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.Checkout;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.utils.CustomAppValues;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import com.sun.net.httpserver.HttpServer;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the app's repositories against the back-end stand-in, started once in this JVM. The
 * repositories and MemoryCache outlive a test, so each test logs in a fresh user and starts with
 * an empty cache. Supplies open and finish at once unless a test sets the delays.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static final String PASSWORD = "secreto1";

    protected Context context;
    protected Mo2oApiService service;
    protected UserRepository users;

    @Before
    public void startServer() throws Exception {
        resetSingletons();
        System.setProperty("backend.pumpDelayMillis", "0");
        System.setProperty("backend.saleDelayMillis", "0");
        BackendServer.start(BackendServer.DEFAULT_PORT);
        context = RuntimeEnvironment.getApplication();
        service = Mo2oApiServiceProvider.getMo2oApiService(context);
        users = UserRepository.getInstance(context, service);
        MemoryCache.getInstance().cleanCache();
    }

    /**
     * The app's singletons outlive a test and keep the preferences of the app that built them;
     * each test starts with new ones, and with the app's own colours and logos.
     */
    private static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{SFPreferencesRepository.class, UserRepository.class,
                StationRepository.class, CarRepository.class, CardRepository.class}) {
            setStatic(type, "sInstance");
        }
        setStatic(Mo2oApiServiceProvider.class, "sRetrofit");
        setStatic(Mo2oApiServiceProvider.class, "sService");
        CustomAppValues.setPrimaryColor(CustomAppValues.SYVALIO_PRIMARY_COLOR);
        CustomAppValues.setSecondaryColor(CustomAppValues.SYVALIO_SECONDARY_COLOR);
        CustomAppValues.setLogoSplash("");
        CustomAppValues.setLogoHeader("");
        CustomAppValues.setPromoActive(false);
    }

    private static void setStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Takes the back-end stand-in off the network, as a device without a connection finds it; the
     * next test starts it again.
     */
    protected static void stopServer() throws Exception {
        Field server = BackendServer.class.getDeclaredField("sServer");
        server.setAccessible(true);
        ((HttpServer) server.get(null)).stop(0);
        server.set(null, null);
    }

    protected String newEmail() {
        return UUID.randomUUID() + "@example.com";
    }

    protected User logInNewUser() throws Exception {
        String email = newEmail();
        users.register(new User("Ana Ruiz", email, "1990-05-01", PASSWORD, false, "", "", "", ""));
        return users.login(email, PASSWORD, null, "device-1");
    }

    protected Car addCar(String plate) throws Exception {
        CarRepository cars = CarRepository.getInstance(context, service);
        cars.register(new Car(plate, "Ardea", "Lince", 45, 1, 5.5f, 1000, 0, new ArrayList<>()));
        return cars.getAll().get(cars.getAll().size() - 1);
    }

    /**
     * Does what the card screen's web view does: posts the parameters to the merchant page, fills
     * in its form and posts it. Returns where the page sends the browser.
     */
    protected HttpUrl enterCard(String number) throws Exception {
        Checkout checkout = CardRepository.getInstance(context, service).getPayCardUrls();
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        HttpUrl page = HttpUrl.get(checkout.getMerchantUrl());
        String form = post(browser, page, checkout.getParameters()).body().string();
        String fields = "order=" + find(form, "name=\"order\" value=\"([^\"]+)\"")
                + "&name=Ana+Ruiz&number=" + number + "&expiry=12%2F40&cvv=123";
        return page.resolve(post(browser, page.resolve(find(form, "action=\"([^\"]+)\"")), fields).header("Location"));
    }

    private static Response post(OkHttpClient browser, HttpUrl url, String form) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form);
        return browser.newCall(new Request.Builder().url(url).post(body).build()).execute();
    }

    private static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            throw new AssertionError("no " + regex + " in " + text);
        }
        return matcher.group(1);
    }
}
