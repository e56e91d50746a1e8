/*
 * Checks BillsListInteractor.groupByMonth under a Spanish default locale: the month titles, the
 * bill count per month, the order of the groups and the order inside a group.
 */
package com.syvalio.app.domain.interactors;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Billing;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillsListInteractorTest {

    /**
     * Saved so that restoreLocale can undo the JVM-wide change the test makes.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static Bill bill(String ticket, String dateTime) {
        return new Gson().fromJson("{\"ticket\":\"" + ticket + "\",\"dateTime\":\"" + dateTime + "\"}", Bill.class);
    }

    @Test
    public void billsAreGroupedByMonthInTheServersOrder() {
        Locale.setDefault(Locale.forLanguageTag("es-ES"));
        // Bills 4 and 2 fall in March 2025 with a February bill between them, yet they form one
        // group; March 2024 stays apart because its year differs.
        List<Billing> months = BillsListInteractor.groupByMonth(List.of(bill("4", "2025-03-02 09:15:00"),
                bill("3", "2025-02-27 18:40:00"), bill("2", "2025-03-01 08:00:00"), bill("1", "2024-03-30 12:00:00")));
        List<String> shown = new ArrayList<>();
        for (Billing month : months) {
            shown.add(month.getTitle() + " " + month.getBillList().size());
        }
        assertEquals(List.of("marzo 2025 2", "febrero 2025 1", "marzo 2024 1"), shown);
        // Inside a group the server's order holds: ticket 4, then 2.
        assertEquals("2", months.get(0).getBillList().get(1).getTicket());
    }
}
