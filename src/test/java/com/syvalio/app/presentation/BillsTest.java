/*
 * Drives the bill list and bill detail activities under Robolectric, in Spanish for Spain, against
 * the back-end. The activities load their data asynchronously, so each test waits for a view
 * condition or a started intent before it asserts. Tests that need a bill make one through refuel.
 * The others use a user without bills, a server session that has ended, or a sale the server does
 * not know.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvalio.app.R;
import com.syvalio.app.data.CardRepository;
import com.syvalio.app.data.StationRepository;
import com.syvalio.app.data.UserRepository;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Supply;
import com.syvalio.app.presentation.billing.BillingActivity;
import com.syvalio.app.presentation.billing.detail.BillDetailActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The user's bills: the list by month, a bill's detail with its amounts as shown in Spain, and its
 * PDF handed to a viewer. A refuel of 30 € of Gasolina 95 at 1.559 €/l with the code VERANO
 * (0.05 €/l off) is the bill.
 */
@Config(qualifiers = "es-rES")
public class BillsTest extends ScreenTestBase {

    /**
     * Sets up a fresh user with a valid card and a car, makes a 30 € supply at station 1001, pump
     * 1, with VERANO, and returns the first bill on the first page of the list.
     */
    private Bill refuel() throws Exception {
        logInNewUser();
        enterCard("4111111111111111");
        int card = CardRepository.getInstance(context, service).getPayCards().get(0).getId();
        int car = addCar("1234 BCD").getId();
        StationRepository.getInstance(context, service).startSupply(new Supply(1001, 1, 30, 1, card, "VERANO", car),
                "device-1", "ANDROID_APP", "maker", "model", "1.2.33", "ANDROID", "15");
        return users.getListBills(0).get(0);
    }

    /**
     * UserRepository keeps the PDF folder, and FileProvider the folders it serves, of the first
     * test's application in this JVM; in the app both come from its only one.
     */
    private void startFilesAfresh() {
        // Clearing both forces the PDF folder and the FileProvider paths to be built again from
        // this test's application.
        ReflectionHelpers.setStaticField(UserRepository.class, "sInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Also cleared after every test, so no later test is given the folders of this test's
     * application.
     */
    @After
    public void forgetServedFolders() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Passes the bill as a serializable extra and takes the activity through setup.
     */
    private BillDetailActivity openDetail(Bill bill) {
        Intent intent = new Intent(context, BillDetailActivity.class).putExtra(BillDetailActivity.EXTRA_BILL, bill);
        return Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
    }

    @Test
    public void billsAreListedAndABillOpensItsDetail() throws Exception {
        Bill bill = refuel();
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class).setup().get();
        RecyclerView list = billing.findViewById(R.id.billing_recyclerview);
        // With one bill the list holds two children, and the bill's row is the second, at index 1.
        waitFor(() -> list.getChildCount() == 2);
        String day = DateUtils.formatToDayMonthYear(bill.getDateTime());
        // Spanish formatting uses a comma as the decimal separator and puts the euro sign after
        // the amount; station 1001 shows as Calmira Atocha.
        assertTrue(texts(list).endsWith("Calmira Atocha\n" + day + "\n29,04 €\n"));
        click(list.getChildAt(1));
        Intent detail = nextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bill.getTicket(), ((Bill) detail.getSerializableExtra(BillDetailActivity.EXTRA_BILL)).getTicket());
    }

    @Test
    public void userWithoutBillsGetsTheEmptyText() throws Exception {
        logInNewUser();
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class).setup().get();
        waitFor(() -> billing.findViewById(R.id.billing_empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, billing.findViewById(R.id.billing_recyclerview).getVisibility());
    }

    @Test
    public void endedSessionSendsTheUserToLogin() throws Exception {
        logInNewUser();
        // Ending the session only on the server leaves the app logged in locally until the list
        // request fails.
        service.logout(new EmptyParams()).execute();
        Robolectric.buildActivity(BillingActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheAmountsAndExportOpensThePdfForAViewer() throws Exception {
        Bill bill = refuel();
        startFilesAfresh();
        BillDetailActivity detail = openDetail(bill);
        String shown = texts(detail.findViewById(android.R.id.content));
        // Checks the amount, the price, 19.24 l, 0.96 € off (19.24 × 0.05) and 29.04 € paid, each
        // matched between newlines so that it must stand as its own text.
        for (String amount : new String[]{"30 €", "1,559 €/l", "19,24 l", "0,96 €", "29,04 €"}) {
            assertTrue(amount, shown.contains("\n" + amount + "\n"));
        }
        click(detail.findViewById(R.id.billing_export_button));
        Intent viewer = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer needs read permission on the content URI, which the app's provider serves
        // under the ticket's name.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.syvalio.app.provider", viewer.getData().getAuthority());
        assertEquals(bill.getTicket() + ".pdf", viewer.getData().getLastPathSegment());
    }

    @Test
    public void pdfTheServerDoesNotGiveShowsAnError() throws Exception {
        logInNewUser();
        // The server does not know sale 999999, so export shows the no-connection text in a dialog
        // and starts no viewer.
        Bill unknown = new Gson().fromJson("{\"idSales\":999999,\"ticket\":\"1001-999999\"}", Bill.class);
        BillDetailActivity detail = openDetail(unknown);
        click(detail.findViewById(R.id.billing_export_button));
        waitFor(() -> dialogTexts().contains(context.getString(R.string.syvalio_error_noConnection)));
        assertNull(nextStartedActivity());
    }
}
