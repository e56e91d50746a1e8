package com.syvalio.app.presentation.utils;

import android.net.Uri;

/**
 * Reads the station that a refuel link names: its "idStation" query parameter, or else the last
 * segment of its path, as in syvalio://refuel/12.
 */
public class DeeplinkParser {

    public String getStationId(String link) {
        if (link == null || link.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(link);
        String idStation = uri.getQueryParameter("idStation");
        return idStation != null ? idStation : uri.getLastPathSegment();
    }
}
