/*
 * Binds the five StationViewHolder fields to their child views by id, and clears them again. The
 * constructor looks up each view in source; a view that is missing or of the wrong type makes the
 * lookup fail, and the quoted field name goes into that failure. unbind nulls target before it
 * clears the fields, so a second unbind throws IllegalStateException.
 */
package com.syvalio.app.presentation.home.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvalio.app.R;

public class GasStationRecyclerAdapter$StationViewHolder_ViewBinding implements Unbinder {

  private GasStationRecyclerAdapter.StationViewHolder target;

  public GasStationRecyclerAdapter$StationViewHolder_ViewBinding(GasStationRecyclerAdapter.StationViewHolder target,
      View source) {
    this.target = target;

    // The field names must match the holder's annotated fields, since they are assigned directly.
    target.stationLogoImage = Utils.findRequiredViewAsType(source, R.id.station_logo_image, "field 'stationLogoImage'", ImageView.class);
    target.stationNameText = Utils.findRequiredViewAsType(source, R.id.station_name_text, "field 'stationNameText'", TextView.class);
    target.stationServicesLayout = Utils.findRequiredViewAsType(source, R.id.station_services_layout, "field 'stationServicesLayout'", LinearLayout.class);
    target.stationDistanceText = Utils.findRequiredViewAsType(source, R.id.station_distance_text, "field 'stationDistanceText'", TextView.class);
    target.stationUnitText = Utils.findRequiredViewAsType(source, R.id.station_unit_text, "field 'stationUnitText'", TextView.class);
  }

  @Override
  public void unbind() {
    GasStationRecyclerAdapter.StationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // target is cleared first, so the guard above catches any later unbind even though the holder
    // object itself stays reachable.
    this.target = null;

    target.stationLogoImage = null;
    target.stationNameText = null;
    target.stationServicesLayout = null;
    target.stationDistanceText = null;
    target.stationUnitText = null;
  }
}
