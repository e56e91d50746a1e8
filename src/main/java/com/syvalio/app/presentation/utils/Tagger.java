/*
 * Sends analytics to two backends: page views and simple interactions go through the tracking
 * SDK's TrackingEventFactory, while registration and payment-card events go to AppsFlyer.
 * sendTransaction sends a purchase to both backends, AppsFlyer first and then the tracking SDK.
 * All methods are static and stateless.
 */
package com.syvalio.app.presentation.utils;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.mo2o.mcmsdk.controllers.TrackingEventFactory;
import com.syvalio.app.domain.model.SaleSummary;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tagger {

    public static void sendAppView(String pageName, Context context) {
        TrackingEventFactory.initWithPage(pageName, context).execute();
    }

    /**
     * Public two-argument form; it passes an empty label to the private overload.
     */
    public static void sendEvent(String objectName, String interactionName, Context context) {
        sendEvent(objectName, interactionName, "", context);
    }

    private static void sendEvent(String objectName, String interactionName, String label, Context context) {
        // An empty JSONObject is sent as the extra data for every interaction event.
        JSONObject dict = new JSONObject();
        TrackingEventFactory.initWithName(objectName, interactionName, label, dict, context).execute();
    }

    /**
     * Sends the birth date and email exactly as given under custom AppsFlyer keys along with the
     * standard registration event type.
     */
    public static void sendRegistrationEvent(Context context, String birthDate, String email) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put(APPS_FLYER_EVENT.BORN_DATE, birthDate);
        eventValues.put(APPS_FLYER_EVENT.EMAIL, email);
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.COMPLETE_REGISTRATION, eventValues);
    }

    /**
     * Sends no parameters, only the event type.
     */
    public static void sendNewPaycardEvent(Context context) {
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.ADD_PAYMENT_INFO, new HashMap<String, Object>());
    }

    /**
     * AppsFlyer is sent first. A failure there is not caught, so it would stop the tracking-SDK
     * call, whereas a JSON failure in the second call is only printed.
     */
    public static void sendTransaction(final String orderId, double subtotal, final String currencyCode, final String paymentType, SaleSummary summary, Context context) {
        sendTransactionToAppsFlyer(summary, context);

        sendTransactionToMCM(orderId, subtotal, currencyCode, paymentType, summary, context);
    }

    /**
     * Maps SaleSummary fields onto AppsFlyer purchase parameters: product type as content type,
     * refill litres as quantity, amount as revenue and pre-amount as price.
     */
    private static void sendTransactionToAppsFlyer(SaleSummary summary, Context context) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, summary.getNameTypeProduct());
        eventValues.put(APPS_FLYER_EVENT.STATION, summary.getNameStation());
        eventValues.put(AFInAppEventParameterName.QUANTITY, summary.getRefillLiters());
        eventValues.put(AFInAppEventParameterName.COUPON_CODE, summary.getPromoCode());
        eventValues.put(AFInAppEventParameterName.REVENUE, summary.getAmount());
        eventValues.put(AFInAppEventParameterName.PRICE, summary.getPreAmount());
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValues);
    }

    private static void sendTransactionToMCM(final String orderId, double subtotal, final String currencyCode, final String paymentType, SaleSummary summary, Context context) {
        try {
            TrackingEventFactory.initWithTransactionWithId(orderId, 0.0, subtotal, currencyCode, paymentType, toJson(summary), context).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the summary with Gson and parses the text again with org.json, so the tracking
     * SDK receives every serialised field of SaleSummary as a JSONObject.
     */
    private static JSONObject toJson(SaleSummary summary) throws JSONException {
        Gson gson = new Gson();
        String json = gson.toJson(summary);
        return new JSONObject(json);
    }

    public interface ACTION {
        String ACCESS_GUEST = "Acceso invitado";
        String ACCESS_LOGUED = "Acceso logado";
        String REFUEL_SUCCESS = "Repostaje realizado";
        String REFUEL_CANCEL = "Repostaje cancelado";
    }


    public interface PAGE {
        String MAP = "Mapa EESS";
        String LOGIN = "Login usuario";
        String REFUEL = "Repostaje";
        String REGISTRATION = "Registro de usuario";
        String LIST_CARS = "Lista de vehículos";
        String LIST_STATIONS = "Lista EESS";
        String LIST_PAY_CARDS = "Lista de tarjetas de pago";
        String LIST_FIDELITY_CARDS = "Lista de tarjetas de fidelización";
        String CAR_STATISTICS = "Estadísticas de vehículo";
        String CAR_DATA = "Ficha técnica de vehículo";
    }

    /**
     * Custom AppsFlyer parameter names for values that have no standard AFInAppEventParameterName.
     */
    private interface APPS_FLYER_EVENT {
        String STATION = "af_petrol_station";
        String BORN_DATE = "af_born_date";
        String EMAIL = "af_email";
    }
}
