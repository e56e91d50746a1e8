/*
 * Checks MonthSummary.calculateConsumptions: the litres per day, the kilometres between each
 * reading and the one before it, and the average consumption.
 */
package com.syvalio.app.domain.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MonthSummaryTest {

    private static MonthSummary month(List<DayConsumption> consumption, List<DayDistance> distance, int previousDistance) {
        MonthSummary month = new MonthSummary();
        month.setConsumption(consumption);
        // The distance list goes in as a modifiable ArrayList rather than the immutable List.of.
        month.setDistance(new ArrayList<>(distance));
        month.setPreviousDistance(previousDistance);
        month.calculateConsumptions();
        return month;
    }

    @Test
    public void monthCountsEachDaysLargestRefuelAndTheKilometresSinceThePreviousReading() {
        // Worked: day 5 keeps 12 of its 10 and 12, and adding 0 and 9 gives 21 l. Readings 1040
        // and 1180 after 1000 give 40 and 140 km; the zero reading on day 4 is dropped, making 180
        // km in all, and 21 / 180 × 100 = 11.67.
        MonthSummary month = month(
                List.of(new DayConsumption(10, 5), new DayConsumption(12, 5), new DayConsumption(0, 6), new DayConsumption(9, 9)),
                List.of(new DayDistance(1040, 3), new DayDistance(0, 4), new DayDistance(1180, 8)), 1000);
        assertEquals(21, month.getMonthConsumption());
        assertEquals(180, month.getDistanceMonth());
        assertEquals(List.of(40, 140), month.getDistancePerDayList().stream().map(DayDistance::getKm).toList());
        assertEquals(List.of(3, 8), month.getDistancePerDayList().stream().map(DayDistance::getDay).toList());
        assertEquals(11.67f, month.getAverageConsumption(), 0.005f);
    }

    @Test
    public void monthWithoutKilometresHasNoAverage() {
        // With no readings the distance is 0 and the average is 0 rather than a division by zero.
        MonthSummary month = month(List.of(new DayConsumption(30, 2)), List.of(), 1000);
        assertEquals(30, month.getMonthConsumption());
        assertEquals(0, month.getDistanceMonth());
        assertEquals(0f, month.getAverageConsumption(), 0f);
    }
}
