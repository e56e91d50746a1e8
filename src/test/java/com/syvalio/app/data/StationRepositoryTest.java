/*
 * Queries stations through StationRepository against the back-end: filtered and ordered searches
 * around a fixed point, and the lookup of a station and pump from a beacon.
 */
package com.syvalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.domain.model.SFBeacon;
import com.syvalio.app.domain.model.Station;

import org.junit.Test;

import java.util.List;

public class StationRepositoryTest extends ServerTestBase {

    /**
     * Parses the filter JSON into FilterStation, searches around 40.41, -3.70 within radiusKm and
     * returns the station IDs in the order the repository gives.
     */
    private List<Long> near(String filter, int radiusKm) throws Exception {
        return StationRepository.getInstance(context, service)
                .getAll(new Gson().fromJson(filter, FilterStation.class), 40.41f, -3.70f, radiusKm)
                .stream().map(Station::getIdStation).toList();
    }

    @Test
    public void stationsOfABrandWithAServiceWithinTheRadiusComeNearestFirst() throws Exception {
        assertEquals(List.of(1001L, 1009L), near("{\"byBrand\":true,\"idBrand\":\"CAL\",\"market\":true}", 13));
    }

    @Test
    public void stationsSellingAProductComeCheapestFirst() throws Exception {
        // Product 4 with orderByPrice is ranked by price rather than distance, within 10 km.
        assertEquals(List.of(1006L, 1001L, 1003L, 1008L), near("{\"orderByPrice\":true,\"idTypeProduct\":4}", 10));
    }

    @Test
    public void beaconGivesItsStationAndPump() throws Exception {
        SFBeacon beacon = new SFBeacon("5A4BCFCE-174E-4BAC-A814-092E77F6B7E5", 1003, 2, -60, 90, "b-1003-2", -59);
        Station station = StationRepository.getInstance(context, service).getFromBeacon(beacon);
        assertEquals(1003L, (long) station.getIdStation());
        // The beacon built with 1003 and 2 resolves to station 1003 and pump index 1.
        assertEquals(1, station.getFuellingPointIndex(beacon));
        assertNotNull(station.getDistanceInKm());
    }
}
