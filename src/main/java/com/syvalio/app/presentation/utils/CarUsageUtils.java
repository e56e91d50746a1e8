package com.syvalio.app.presentation.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvalio.app.domain.model.CarUsage;

/**
 * Shows what a car is being used for now and its hours; nothing when no use is active.
 */
public class CarUsageUtils {

    public static void drawViewUsage(Context context, CarUsage carUsage, TextView usageText, TextView scheduleText) {
        if (carUsage == null) {
            usageText.setVisibility(View.GONE);
            scheduleText.setVisibility(View.GONE);
            return;
        }
        usageText.setText(carUsage.getUsage());
        scheduleText.setText(carUsage.getStartHour() + " - " + carUsage.getEndHour());
        usageText.setVisibility(View.VISIBLE);
        scheduleText.setVisibility(View.VISIBLE);
    }
}
