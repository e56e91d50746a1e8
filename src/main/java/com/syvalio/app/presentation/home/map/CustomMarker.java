/*
 * Renders the pin layout into a bitmap and sets it as the marker's icon. The same pinView is
 * reused for every setLogo call, and each call redraws it with the new logo.
 */
package com.syvalio.app.presentation.home.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.syvalio.app.R;

/**
 * A station's map marker drawn from the custom_pin_map view, once the station's logo is in it.
 */
public class CustomMarker {

    private final Marker marker;
    private final View pinView;

    public CustomMarker(Marker marker, View pinView) {
        this.marker = marker;
        this.pinView = pinView;
    }

    public void setLogo(Bitmap logo) {
        ((ImageView) pinView.findViewById(R.id.custom_pin_logo)).setImageBitmap(logo);
        // UNSPECIFIED with size 0 lets the pin take the size it wants, since it sits in no
        // laid-out parent that could give it one.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pinView.measure(spec, spec);
        // Layout must come before draw; without it the view and its children keep stale or empty
        // bounds and the bitmap would not show the pin.
        pinView.layout(0, 0, pinView.getMeasuredWidth(), pinView.getMeasuredHeight());
        // Bitmap.createBitmap throws IllegalArgumentException if the measured width or height is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(pinView.getMeasuredWidth(), pinView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        pinView.draw(new Canvas(bitmap));
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }
}
