/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): tracking events for
 * the maker's server, which is not here, so executing one only logs it.
 */
package com.mo2o.mcmsdk.controllers;

import android.content.Context;

import com.mo2o.mcmsdk.utils.Log;

import org.json.JSONObject;

public class TrackingEventFactory {

    private final String event;

    private TrackingEventFactory(String event) {
        this.event = event;
    }

    public static TrackingEventFactory initWithPage(String pageName, Context context) {
        return new TrackingEventFactory("page " + pageName);
    }

    public static TrackingEventFactory initWithName(String objectName, String interactionName, String label,
                                                    JSONObject data, Context context) {
        return new TrackingEventFactory("event " + objectName + " " + interactionName + " " + label + " " + data);
    }

    public static TrackingEventFactory initWithTransactionWithId(String orderId, double tax, double subtotal,
                                                                 String currencyCode, String paymentType,
                                                                 JSONObject data, Context context) {
        return new TrackingEventFactory("transaction " + orderId + " " + subtotal + " " + currencyCode + " "
                + paymentType + " " + data);
    }

    public void execute() {
        Log.d("MCM", event);
    }
}
