/*
 * Adapts a list of stations to RecyclerView rows and reports taps through a Callback. The
 * constructor reads sizes and unit strings once from resources. onBindViewHolder fills each
 * recycled row from the station at that position and stores the station as the row's tag, and
 * onClick reads the tag back to tell the callback which station was tapped, so the tag is the only
 * link between a click and its data.
 */
package com.syvalio.app.presentation.home.map;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.presentation.utils.ImageUtils;
import com.syvalio.app.presentation.utils.LocationUtils;
import com.syvalio.app.presentation.utils.StationServiceUtils;

import java.util.List;

class GasStationRecyclerAdapter extends RecyclerView.Adapter<GasStationRecyclerAdapter.StationViewHolder> implements View.OnClickListener  {

    /**
     * The list is stored as given and read live by getItemCount and onBindViewHolder.
     */
    private List<Station> mStationList;
    private Context mContext;
    private int mServiceSize;
    private int mServiceMarginRight;
    private String mMetersText;
    private String mKmText;
    private Callback mCallback;
    private int mLogoSize;

    GasStationRecyclerAdapter(Context pContext, List<Station> stationList, Callback pCallback) {
        mStationList = stationList;
        mContext = pContext;
        mCallback = pCallback;
        // The casts drop any fraction of a pixel, so a dimension of 12.7 px becomes 12.
        mServiceSize = (int) mContext.getResources().getDimension(R.dimen.service_list_size);
        mServiceMarginRight = (int) mContext.getResources().getDimension(R.dimen.generic_small_margin);
        mMetersText = mContext.getText(R.string.home_meters).toString();
        mKmText = mContext.getText(R.string.syvalio_km).toString();
        mLogoSize = (int) mContext.getResources().getDimension(R.dimen.station_logo_size);
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gas_station, parent, false);
        // The adapter is the one click listener for every row; it tells rows apart by the tag set
        // when a row is bound.
        view.setOnClickListener(this);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        Station station = mStationList.get(position);

        // A null station leaves the row with whatever a previous bind put into it.
        if(station != null) {
            double distance = station.getDistanceInKm();
            // A distance of exactly 0 counts as unknown, and the distance and unit text are
            // cleared, so a recycled row does not keep another station's distance.
            if(Double.compare(distance, 0) != 0) {
                holder.stationDistanceText.setText(LocationUtils.getDistanceFormatted(station.getDistanceInKm()));

                // Below 1 km the meters unit is shown, so 0.35 gets the meters label and 2.4 gets
                // the kilometre label; how the number is formatted is left to LocationUtils.
                if(distance < 1) {
                    holder.stationUnitText.setText(mMetersText);
                }
                else {
                    holder.stationUnitText.setText(mKmText);
                }
            }
            else {
                holder.stationDistanceText.setText("");
                holder.stationUnitText.setText("");
            }
            holder.stationNameText.setText(station.getName());
            StationServiceUtils.addServices(holder.stationServicesLayout, station.getServices(), mContext, mServiceSize, mServiceMarginRight);
            // This tag is what onClick later casts back to a Station.
            holder.itemView.setTag(station);

            // Both branches set the image and the background, so a recycled row never keeps
            // another station's logo or circle.
            if(station.hasLogo()) {
                ImageUtils.loadIn(mContext, holder.stationLogoImage, station, mLogoSize);
                holder.stationLogoImage.setBackgroundColor(Color.TRANSPARENT);
            }
            else {
                holder.stationLogoImage.setImageResource(R.drawable.ic_pump);
                holder.stationLogoImage.setBackgroundResource(R.drawable.circle_cream);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mStationList.size();
    }

    @Override
    public void onClick(View v) {
        // With no callback, taps are ignored.
        if(mCallback != null) {
            mCallback.onClickStation((Station) v.getTag());
        }
    }

    /**
     * Holds the row's child views, which the generated binding class fills when ButterKnife.bind
     * is called.
     */
    static class StationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.station_logo_image)
        ImageView stationLogoImage;

        @BindView(R.id.station_name_text)
        TextView stationNameText;

        @BindView(R.id.station_services_layout)
        LinearLayout stationServicesLayout;

        @BindView(R.id.station_distance_text)
        TextView stationDistanceText;

        @BindView(R.id.station_unit_text)
        TextView stationUnitText;

        StationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void onClickStation(Station station);
    }
}
