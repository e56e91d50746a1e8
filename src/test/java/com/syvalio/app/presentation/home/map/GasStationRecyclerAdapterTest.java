/*
 * Checks that GasStationRecyclerAdapter rebinding one row from a station with a distance to one
 * without clears the distance and unit texts instead of keeping the previous station's.
 */
package com.syvalio.app.presentation.home.map;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.syvalio.app.data.ServerTestBase;
import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.model.Station;

import org.junit.Test;

import java.util.List;

/**
 * The rows of the station list, which the list recycles from one station to another.
 */
public class GasStationRecyclerAdapterTest extends ServerTestBase {

    @Test
    public void aRowReusedForAStationOfUnknownDistanceShowsNone() throws Exception {
        StationRepository stations = StationRepository.getInstance(context, service);
        Station near = stations.getFromId("1001");
        // 0.06 km is expected to show as "60" in the distance text.
        near.setDistanceInKm(0.06);
        GasStationRecyclerAdapter adapter = new GasStationRecyclerAdapter(context,
                List.of(near, stations.getFromId("1002")), station -> { });
        // A bare FrameLayout is enough as the parent; the same holder is then bound to position 0
        // and position 1 in turn.
        GasStationRecyclerAdapter.StationViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("60", row.stationDistanceText.getText().toString());
        // Station 1002's distance is never set, so both texts must be emptied; a stale "60" would
        // remain otherwise.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", row.stationDistanceText.getText().toString());
        assertEquals("", row.stationUnitText.getText().toString());
    }
}
