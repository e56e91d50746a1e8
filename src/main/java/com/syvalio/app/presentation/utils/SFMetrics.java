/*
 * Logs named analytics events to Firebase Analytics and groups the strings callers pass as event
 * names, actions and categories. Each EVENT constant has an ACTION constant with the same field
 * name holding its readable label.
 */
package com.syvalio.app.presentation.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SFMetrics {

    /**
     * Looks up the Firebase instance on each call and logs eventName with a Bundle carrying
     * category under ITEM_CATEGORY and action under ITEM_NAME. Firebase limits event names to
     * letters, digits and underscores, which every EVENT constant follows.
     */
    public static void sendEvent(final Context context, String eventName, String category, String action) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, action);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public interface EVENT {
        String STEP_SKIP_VEHICLE = "paso_3_2_omite_vehiculo";
        String STEP_SKIP_CARD = "paso_2_2_omite_tarjeta";
        String STEP_VEHICLE = "paso_3_1_vehiculo";
        String STEP_CARD = "paso_2_1_tarjeta";
        String STEP_REGISTERED_VEHICLE = "paso_3_3_vehiculo_registrado";
        String STEP_USER_DATA = "paso_1_datos_usuario";
        String GUEST = "invitado";
        String NEW_USER = "nuevo_usuario";
        String MAP = "mapa";
        String REGISTERED_USER_GOOGLE = "usuario_registrado_google";
        String REGISTERED_USER = "usuario_registrado";
    }

    /**
     * Readable labels sent as the item name, matching the EVENT constant of the same name.
     */
    public interface ACTION {
        String STEP_SKIP_VEHICLE = "Paso 3.2 - omite vehículo";
        String STEP_SKIP_CARD = "Paso 2.2 - omite tarjeta";
        String STEP_VEHICLE = "Paso 3.1 - vehículo";
        String STEP_CARD = "Paso 2.1 - tarjeta";
        String STEP_REGISTERED_VEHICLE = "Paso 3.3 - vehículo registrado";
        String STEP_USER_DATA = "Paso 1 - datos usuario";
        String GUEST = "Invitado";
        String NEW_USER = "Nuevo usuario";
        String MAP = "Mapa";
        String REGISTERED_USER_GOOGLE = "Usuario registrado Google";
        String REGISTERED_USER = "Usuario registrado";
    }

    /**
     * Sent as the item category, grouping events into registration steps, screen views and user
     * types.
     */
    public interface CATEGORY {
        String PROCESS_REGISTER = "Proceso de registro";
        String VISUALIZATION = "Visualizaciones";
        String TYPE_USER = "Tipo usuario";
    }

}
