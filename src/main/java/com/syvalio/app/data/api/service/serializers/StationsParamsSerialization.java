/*
 * Builds the JSON body of a station search from a StationsParams object, as a Gson serializer.
 * Latitude, longitude and distance are always written. The product type, the brand and each
 * boolean filter are written only when set, so an unset filter is left out of the object rather
 * than sent as false or -1.
 */
package com.syvalio.app.data.api.service.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.syvalio.app.data.api.request.StationsParams;

import java.lang.reflect.Type;

public class StationsParamsSerialization implements JsonSerializer<StationsParams> {

    @Override
    public JsonElement serialize(StationsParams src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("latitude", src.getLatitude());
        jsonObject.addProperty("longitude", src.getLongitude());
        jsonObject.addProperty("distanceInKm", src.getDistanceInKm());

        // -1 marks that no product type was chosen, and then the key is left out.
        if (src.getIdTypeProduct() != -1) {
            jsonObject.addProperty("idTypeProduct", src.getIdTypeProduct());
        }

        // A null or empty brand is left out, so an empty string never reaches the request.
        if (src.getBrand() != null && !src.getBrand().isEmpty()) {
            jsonObject.addProperty("brand", src.getBrand());
        }

        // This flag and the ones below are only ever written as true; a false flag produces no key
        // at all.
        if (src.isMarket()) {
            jsonObject.addProperty("market", true);
        }

        if (src.isVending()) {
            jsonObject.addProperty("vending", true);
        }

        if (src.isRestaurant()) {
            jsonObject.addProperty("restaurant", true);
        }

        if (src.isAutomaticWash()) {
            jsonObject.addProperty("automaticWash", true);
        }

        if (src.isManualWash()) {
            jsonObject.addProperty("manualWash", true);
        }

        if (src.isWaterAndAir()) {
            jsonObject.addProperty("waterAndAir", true);
        }

        if (src.isToilets()) {
            jsonObject.addProperty("toilets", true);
        }

        if (src.isOrderByPrice()) {
            jsonObject.addProperty("orderByPrice", true);
        }

        return jsonObject;
    }
}
