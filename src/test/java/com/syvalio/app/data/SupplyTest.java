/*
 * Starts refuels through StationRepository and the start-supply interactor, and checks pump
 * acknowledgement, refusals, the resulting bill and PDF, and the monthly statistics. Before each
 * test a fresh user gets a valid card and a car, and every supply reuses their IDs. The base class
 * resets the back-end's pump and sale delays to zero before each test, so a test that sets
 * backend.pumpDelayMillis changes it only for itself.
 */
package com.syvalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.interactors.StartSupplyInteractor;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.MonthSummary;
import com.syvalio.app.domain.model.Supply;
import com.syvalio.app.injection.InteractorsInjector;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Refuels at station 1001, where Gasolina 95 (product 1) costs 1.559 €/l.
 */
public class SupplyTest extends ServerTestBase {

    private StationRepository stations;
    private int card;
    private int car;

    @Before
    public void logInWithCardAndCar() throws Exception {
        stations = StationRepository.getInstance(context, service);
        logInNewUser();
        enterCard("4111111111111111");
        card = CardRepository.getInstance(context, service).getPayCards().get(0).getId();
        car = addCar("1234 BCD").getId();
    }

    /**
     * Builds a supply at station 1001 of product 1 for the given pump, amount and promo code, with
     * fixed device fields, and returns the supply ID.
     */
    private String start(int pump, int amount, String promoCode) throws Exception {
        return stations.startSupply(new Supply(1001, pump, amount, 1, card, promoCode, car),
                "device-1", "ANDROID_APP", "maker", "model", "1.2.33", "ANDROID", "15");
    }

    /**
     * Returns the refusal message, failing the test if the start succeeds.
     */
    private String refusal(int pump, int amount) throws Exception {
        try {
            start(pump, amount, null);
            fail();
        } catch (SFDefaultException e) {
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void ackSucceedsOnceThePumpIsOpen() throws Exception {
        // With an 800 ms pump delay the first ack comes back false; 900 ms later the pump is open
        // and the ack succeeds.
        System.setProperty("backend.pumpDelayMillis", "800");
        String id = start(2, 30, null);
        assertFalse(stations.ackSupply(id));
        Thread.sleep(900);
        assertTrue(stations.ackSupply(id));
    }

    @Test
    public void theStartOfASecondSupplyWaitsForItsPumpToo() throws Exception {
        StartSupplyInteractor interactor = InteractorsInjector.getStartSupplyInteractor(context);
        // Copy-on-write list, so callbacks are recorded correctly from whichever thread reports
        // them.
        List<String> reported = new CopyOnWriteArrayList<>();
        StartSupplyInteractor.Callback callback = new StartSupplyInteractor.Callback() {
            public void success(String idSupply) { reported.add("success"); }
            public void ackFail() { reported.add("ackFail"); }
            public void connectionError() { reported.add("connectionError"); }
            public void error(String message) { reported.add(message); }
        };
        interactor.setParams(new Supply(1001, 1, 30, 1, card, null, car), callback);
        interactor.run();
        // The first run, with no delay, must report success; the second opens pump 2 only after
        // 1000 ms and must still report success rather than ackFail.
        System.setProperty("backend.pumpDelayMillis", "1000");
        interactor.setParams(new Supply(1001, 2, 30, 1, card, null, car), callback);
        interactor.run();
        assertEquals(List.of("success", "success"), reported);
    }

    @Test
    public void supplyNeedsAPumpOfTheStationAndAnAmountUpTo160() throws Exception {
        assertEquals("El surtidor no existe en esta estación", refusal(9, 30));
        assertEquals("El importe debe estar entre 1 y 160 €", refusal(1, 161));
    }

    @Test
    public void finishedSupplyIsABillWithAPdf() throws Exception {
        // Worked bill: 30 / 1.559 = 19.24 l, and VERANO takes 0.05 €/l off, so 19.24 × 0.05 = 0.96
        // € off and 30 − 0.96 = 29.04 € paid.
        start(1, 30, "VERANO");
        List<Bill> bills = users.getListBills(0);
        assertEquals(1, bills.size());
        // The bill is fetched again by passing its sale ID to getListBills, and the litres and
        // paid amount are read from that result.
        Bill bill = users.getListBills(bills.get(0).getIdSales()).get(0);
        assertEquals(19.24, bill.getNumLiters(), 0.001);
        assertEquals(29.04, bill.getPaid(), 0.001);
        File pdf = users.requestPdf(bill);
        // ISO-8859-1 maps every byte to one char, so the PDF's header, ticket and trailer can be
        // checked as text.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-") && text.contains(bill.getTicket()) && text.endsWith("%%EOF\n"));
    }

    @Test
    public void evolutionGivesTheMonthsLitresAndKilometres() throws Exception {
        start(1, 30, null);
        CarRepository cars = CarRepository.getInstance(context, service);
        // The car was registered at 1000 km, so a reading of 1250 gives 250 km this month.
        cars.kmUpdate(car, 1250);
        LocalDate today = LocalDate.now();
        MonthSummary month = cars.getStatistics(car, today.getMonthValue(), today.getYear());
        month.calculateConsumptions();
        // The 19.24 l refuel counts as 19 whole litres.
        assertEquals(19, month.getMonthConsumption());
        assertEquals(250, month.getDistanceMonth());
    }
}
