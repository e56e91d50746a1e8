/*
 * Robolectric tests built on RefuelTestBase, with context, service, users and the click and wait
 * helpers inherited from it. Before each test, fine location is granted and Bluetooth is on, and
 * notifications are read through the shadow NotificationManager. The beacon tests run
 * ScanStationService and check its refuel notification, its stop extra and its restart. The push
 * test sends a sale message to GFirebaseMessagingService, follows the notification to the receipt
 * on the home screen, and checks that the receipt survives a recreation.
 */
package com.syvalio.app;

import static com.syvalio.app.presentation.refuel.RefuelTestBase.click;
import static com.syvalio.app.presentation.ScreenTestBase.waitFor;
import static com.syvalio.app.presentation.ScreenTestBase.waitMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.mo2o.mcmsdk.views.NotificationDialog;
import com.syvalio.app.data.CarRepository;
import com.syvalio.app.data.CardRepository;
import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Supply;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.refuel.RefuelActivity;
import com.syvalio.app.presentation.refuel.RefuelTestBase;
import com.syvalio.app.presentation.refuel.finish.RefuelFinishDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * Entry into refuelling by a beacon in range, and the receipt that a push announces.
 */
public class BeaconAndPushTest extends RefuelTestBase {

    /**
     * Notification id under which the beacon tests look for the refuel notification.
     */
    private static final int REFUEL_NOTIFICATION = 1;

    private NotificationManager notifications;

    /**
     * Runs before each test so scanning is allowed;
     * theMapStartsTheScanWithLocationAndStopsItWithout later denies the permission to reach the
     * stop case.
     */
    @Before
    public void allowScanning() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        notifications = context.getSystemService(NotificationManager.class);
    }

    /**
     * The intent a tap would open: the last intent saved in the notification's pending intent,
     * which is the top one when it holds several.
     */
    private Intent opened(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void aBeaconInRangeNotifiesARefuelAtItsStationAndPump() throws Exception {
        // Started without the stop extra, so the service scans.
        ServiceController<ScanStationService> scan = Robolectric.buildService(ScanStationService.class).create().startCommand(0, 1);
        // Polls until the service has posted the refuel notification, since the beacon is found
        // asynchronously.
        waitFor(() -> shadowOf(notifications).getNotification(REFUEL_NOTIFICATION) != null);
        RefuelActivity activity = Robolectric.buildActivity(RefuelActivity.class,
                opened(shadowOf(notifications).getNotification(REFUEL_NOTIFICATION))).setup().get();
        ViewPager pumps = activity.findViewById(R.id.refuel_pump_pager);
        // Waits for the pump pager to move to item 1, the pump the test name ties to the beacon.
        waitFor(() -> pumps.getCurrentItem() == 1);
        assertEquals("Calmira Atocha", ((TextView) activity.findViewById(R.id.refuel_station_name_text)).getText().toString());
        // Destroying the service ends its scanning before the next test.
        scan.destroy();
    }

    @Test
    public void theServiceToldToStopScansNoMore() throws Exception {
        // The stop extra set to true asks the service to stop instead of scanning.
        Intent stop = new Intent(context, ScanStationService.class).putExtra(ScanStationService.EXTRA_STOP, true);
        ServiceController<ScanStationService> scan = Robolectric.buildService(ScanStationService.class, stop).create().startCommand(0, 1);
        // A fixed wait, because when nothing should happen there is no event to wait for.
        waitMillis(1500);
        assertTrue(shadowOf(scan.get()).isStoppedBySelf());
        assertNull(shadowOf(notifications).getNotification(REFUEL_NOTIFICATION));
        scan.destroy();
    }

    /**
     * The next start of ScanStationService, past the other services that libraries start.
     */
    private Intent scanStarted() throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it finds.
        Intent[] scan = new Intent[1];
        waitFor(() -> {
            // Drains the started services in order and drops those that are not
            // ScanStationService; returning false when none are left makes waitFor poll again.
            for (Intent started; (started = shadowOf((Application) context).getNextStartedService()) != null; ) {
                if (started.getComponent() != null
                        && started.getComponent().getClassName().equals(ScanStationService.class.getName())) {
                    scan[0] = started;
                    return true;
                }
            }
            return false;
        });
        return scan[0];
    }

    @Test
    public void theMapStartsTheScanWithLocationAndStopsItWithout() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // With location granted, the home screen starts the scan without the stop extra.
        assertFalse(scanStarted().getBooleanExtra(ScanStationService.EXTRA_STOP, false));
        shadowOf((Application) context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // A second home screen, with the permission now denied, sends the stop extra instead.
        assertTrue(scanStarted().getBooleanExtra(ScanStationService.EXTRA_STOP, false));
    }

    @Test
    public void theServiceEndedByTheSystemStartsAgain() throws Exception {
        // Destroying right after create stands for the system ending the service; scanStarted
        // below only returns once a new start of ScanStationService follows.
        Robolectric.buildService(ScanStationService.class).create().destroy();
        scanStarted();
    }

    @Test
    public void thePushOfASaleShowsItsReceiptOnHome() throws Exception {
        // Starts a supply at station 1002 with the first pay card and the first car, so that a
        // sale exists for the push to point to.
        StationRepository.getInstance(context, service).startSupply(new Supply(1002, 1, 20, 1,
                        CardRepository.getInstance(context, service).getPayCards().get(0).getId(), null,
                        CarRepository.getInstance(context, service).getAll().get(0).getId()),
                "device-1", "ANDROID_APP", "maker", "model", "1.2.33", "ANDROID", "15");
        // The first bill on page 0 supplies the sale id and the amounts checked later.
        Bill bill = users.getListBills(0).get(0);
        // The data map carries the notification number in "data.n" and the sale in "data.idSales";
        // the 7 given here is the id the notification is looked up by below.
        Robolectric.setupService(GFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("to")
                .setData(Map.of("message", "Tu repostaje ha terminado", "data.n", "7",
                        "data.idSales", String.valueOf(bill.getIdSales())))
                .build());
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("Syvalio", notification.extras.getString(Notification.EXTRA_TITLE));
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, opened(notification)).setup();
        HomeActivity home = homeScreen.get();
        // Picks the NotificationDialog out of every dialog shown so far.
        NotificationDialog dialog = (NotificationDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof NotificationDialog).findFirst().get();
        // Child 0 of the dialog content holds the title and child 2 is the view tapped to open the
        // receipt.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Syvalio", ((TextView) content.getChildAt(0)).getText().toString());
        click(content.getChildAt(2));
        // The receipt fragment is found under the empty tag.
        waitFor(() -> home.getFragmentManager().findFragmentByTag("") instanceof RefuelFinishDialogFragment);
        RefuelFinishDialogFragment receipt = (RefuelFinishDialogFragment) home.getFragmentManager().findFragmentByTag("");
        TextView paid = receipt.getDialog().findViewById(R.id.refuel_paid_text);
        waitFor(() -> paid.length() > 0);
        // The paid text is the bill's formatted paid amount followed by " €".
        assertEquals(bill.getPaidFormatted() + " €", paid.getText().toString());
        // The logged purchase line starts with the transaction id, the amount as a double and EUR,
        // under the MCM tag.
        String purchase = "transaction " + bill.getIdSupplyTransaction() + " " + (double) bill.getAmount() + " EUR";
        waitFor(() -> ShadowLog.getLogsForTag("MCM").stream().anyMatch(log -> log.msg.startsWith(purchase)));

        // Recreating the activity acts like a configuration change; the restored receipt must show
        // the same paid text.
        HomeActivity turned = homeScreen.recreate().get();
        RefuelFinishDialogFragment restored = (RefuelFinishDialogFragment) turned.getFragmentManager().findFragmentByTag("");
        waitFor(() -> ((TextView) restored.getDialog().findViewById(R.id.refuel_paid_text)).length() > 0);
        assertEquals(paid.getText().toString(),
                ((TextView) restored.getDialog().findViewById(R.id.refuel_paid_text)).getText().toString());
    }
}
