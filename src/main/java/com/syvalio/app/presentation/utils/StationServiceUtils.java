/*
 * Fills a horizontal row of icons showing which services a station offers, one square ImageView
 * per true flag on the Service. addServices drives the work and calls getImage once for each flag
 * that is set.
 */
package com.syvalio.app.presentation.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Service;

public class StationServiceUtils {
    private StationServiceUtils() {
    }

    /**
     * Clears the layout first, so binding the same layout again, as a recycled row would, replaces
     * the icons instead of appending to them. Icons are added in a fixed order, one check per
     * service flag, so a service with no flags set leaves the layout empty. Size and margin are
     * raw pixel values handed straight to LayoutParams. For example, with size 48, margin 8, and
     * only parking and wifi set, the layout gets two 48×48 icons, each followed by an 8-pixel
     * right margin.
     */
    public static void addServices(LinearLayout linearLayout, Service service, Context context, int size, int margin) {
        // Resolved once per call and shared by every icon instead of being looked up per image.
        int color = ContextCompat.getColor(context, R.color.sf_cream);
        linearLayout.removeAllViews();
        if (service.getAutomaticWash()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_automaticwash, size, margin, color));
        }
        if (service.getGarage()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_garage, size, margin, color));
        }
        if (service.getLodgings()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_lodgings, size, margin, color));
        }
        if (service.getManualWash()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_manualwash, size, margin, color));
        }
        if (service.getMarket()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_market, size, margin, color));
        }
        if (service.getMobileHomeParking()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_mobilehomeparking, size, margin, color));
        }
        if (service.getParking()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_parking, size, margin, color));
        }
        if (service.getRecreationalArea()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_recreationalarea, size, margin, color));
        }
        if (service.getRestaurant()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_restaurant, size, margin, color));
        }
        if (service.getShowers()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_showers, size, margin, color));
        }
        if (service.getToilets()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_toilets, size, margin, color));
        }
        if (service.getTrucksParking()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_truckparking, size, margin, color));
        }
        if (service.getVending()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_services_assistance, size, margin, color));
        }
        if (service.getWash()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_wash, size, margin, color));
        }
        if (service.getWaterAndAir()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_waterair, size, margin, color));
        }
        if (service.getWifi()) {
            linearLayout.addView(StationServiceUtils.getImage(context, R.drawable.ic_service_wifi, size, margin, color));
        }
    }

    /**
     * Builds one size-by-size icon with the shared background colour. Only the right margin is
     * set, so spacing falls after each icon, including the last one, and none before the first.
     */
    private static ImageView getImage(Context context, int imageResId, int size, int margin, int color) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageResId);
        imageView.setBackgroundColor(color);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.rightMargin = margin;

        imageView.setLayoutParams(layoutParams);
        return imageView;
    }
}
