/*
 * Maps the statistics answer, where the envelope's "response" object holds a "data" object that
 * Gson turns into a MonthSummary.
 */
package com.syvalio.app.data.api.response.statistics;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.MonthSummary;

/**
 * A car's consumption and distance readings of one month.
 */
public class CarStatisticsResponse extends Mo2oBaseResponse {
    /**
     * Null when the JSON has no "response" key; data is likewise null when its own key is missing.
     */
    private StatisticsData response;

    public StatisticsData getResponse() {
        return response;
    }

    public static class StatisticsData {
        private MonthSummary data;

        public MonthSummary getData() {
            return data;
        }
    }
}
