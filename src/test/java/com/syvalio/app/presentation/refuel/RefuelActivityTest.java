/*
 * Tests RefuelActivity for the user, car, card and station 1001 set up by RefuelTestBase. The
 * tests check the loaded values, opening a pump and the bill it produces, the amount limits and
 * the confirmation for another fuel. They also cover the redirects when a car, card, billing data
 * or user is missing, pump choice by beacon and the deep link. The activity is built through a
 * kept controller so tests can recreate it or pause and resume it. refuelAt and pumpOpen wait for
 * the summary dialog fragment, and lastBill reads the user's bills back. The stations' pumps stay
 * occupied across the run, so the tests that open one each use a different pump index.
 */
package com.syvalio.app.presentation.refuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvalio.app.R;
import com.syvalio.app.data.CarRepository;
import com.syvalio.app.data.CardRepository;
import com.syvalio.app.data.StationRepository;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Car;
import com.syvalio.app.domain.model.Supply;
import com.syvalio.app.presentation.car.CarNewActivity;
import com.syvalio.app.presentation.card.pay.register.PayCardRegisterActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.refuel.summary.SummaryRefuelDialogFragment;
import com.syvalio.app.presentation.user.edit.UserEditActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.views.SlideButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class RefuelActivityTest extends RefuelTestBase {

    /**
     * Kept so that recreate() and pause().resume() act on the activity the test opened.
     */
    private ActivityController<RefuelActivity> controller;

    private RefuelActivity open(Intent intent) {
        controller = Robolectric.buildActivity(RefuelActivity.class, intent).setup();
        return controller.get();
    }

    private RefuelActivity openLoaded() throws InterruptedException {
        RefuelActivity activity = open(RefuelActivity.getIntent(context, station));
        // Car and card load asynchronously; both texts must be non-empty before assertions read
        // them.
        waitFor(() -> activity.carText.length() > 0 && activity.cardText.length() > 0);
        return activity;
    }

    private String startedActivity(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so each call reports a newer
        // started activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Stations and their pumps are shared by every test of the run, so each test that occupies
     * one takes its own.
     */
    private SummaryRefuelDialogFragment refuelAt(RefuelActivity activity, int pumpIndex) throws InterruptedException {
        // The selector's index is zero-based against the number shown: index 1 appears as pump "2"
        // in the summary.
        activity.pumpSelector.setCurrentItem(pumpIndex);
        click(activity.refuelButton);
        return pumpOpen(activity);
    }

    private static SummaryRefuelDialogFragment pumpOpen(RefuelActivity activity) throws InterruptedException {
        // The summary fragment is registered under the empty tag in the activity's platform
        // fragment manager.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("") instanceof SummaryRefuelDialogFragment);
        return (SummaryRefuelDialogFragment) activity.getFragmentManager().findFragmentByTag("");
    }

    private Bill lastBill() throws Exception {
        // The first bill of page 0 of the user's bills; the tests read it as the sale just made.
        return users.getListBills(0).get(0);
    }

    @Test
    public void screenShowsTheStationCarCardAndCarsFuelAndCallsTheStation() throws Exception {
        RefuelActivity activity = openLoaded();
        assertEquals("Calmira Atocha", activity.stationNameText.getText().toString());
        assertEquals("Seat Ibiza", activity.carText.getText().toString());
        assertEquals("**** **** **** 1111", activity.cardText.getText().toString());
        assertEquals("Gasolina 95", activity.gasText.getText().toString());
        // 30 is the car's usual amount from RefuelTestBase, and the switch starts off.
        assertEquals("30", activity.amountEditText.amountText.getText().toString());
        assertFalse(activity.fillTankSwitch.isChecked());
        // The assistance button starts a dial intent with the station's phone number, not a direct
        // call.
        click(activity.AssistanceButton);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+34 910 000 101", dial.getDataString());
    }

    @Test
    public void openingThePumpShowsItOpenAndTheSupplyBecomesASale() throws Exception {
        RefuelActivity activity = openLoaded();
        // The promo code typed before refuelling is expected as the bill's coupon.
        activity.promoEdit.setText("VERANO");
        SummaryRefuelDialogFragment summary = refuelAt(activity, 1);
        waitFor(() -> summary.getDialog() != null);
        assertEquals("2", ((android.widget.TextView) summary.getDialog().findViewById(R.id.pump_num_text)).getText().toString());
        Bill bill = lastBill();
        assertEquals(30, bill.getAmount());
        assertEquals("Gasolina 95", bill.getGasType());
        assertEquals("VERANO", bill.getCoupon());

        // Recreating the activity, as on a configuration change, must bring the summary back for
        // the same pump.
        SummaryRefuelDialogFragment restored = pumpOpen(controller.recreate().get());
        waitFor(() -> restored.getDialog() != null);
        assertEquals("2", ((android.widget.TextView) restored.getDialog().findViewById(R.id.pump_num_text)).getText().toString());
    }

    @Test
    public void aSecondWarningStaysItsWholeTime() throws Exception {
        RefuelActivity activity = openLoaded();
        View banner = activity.snackBar.findViewById(R.id.container);
        activity.showMessageCurrentFuellingPoint(2);
        long first = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() > first + 2000);
        // The same warning is shown again 2 s after the first.
        activity.showMessageCurrentFuellingPoint(2);
        waitFor(() -> System.currentTimeMillis() > first + 4500);
        // At 4.5 s, 2.5 s into the second showing, the banner must still be laid out and not slid
        // away. If the first showing's timer still applied, it could already be hiding.
        assertTrue(banner.getHeight() > 0);
        assertEquals(0, banner.getTranslationY(), 0);
    }

    @Test
    public void slidingCancelsTheSupplyAndGoesHome() throws Exception {
        // Holds the sale back for 60000 ms so the supply is still open when the slide cancels it.
        System.setProperty("backend.saleDelayMillis", "60000");
        RefuelActivity activity = openLoaded();
        SummaryRefuelDialogFragment summary = refuelAt(activity, 2);
        waitFor(() -> summary.getDialog() != null);
        SlideButton slide = summary.getDialog().findViewById(R.id.summary_seekbar);
        // Setting full progress and ending the touch imitates a complete slide.
        slide.setProgress(100);
        slide.onStopTrackingTouch(slide);
        // Afterwards the test starts a supply at station 1001, pump 3, the pump index 2 used here.
        assertEquals(HomeActivity.class.getName(), startedActivity(activity));
        // The pump is free again.
        StationRepository.getInstance(context, service).startSupply(new Supply(1001, 3, 10, 1,
                        CardRepository.getInstance(context, service).getPayCards().get(0).getId(), null,
                        CarRepository.getInstance(context, service).getAll().get(0).getId()),
                "device-1", "ANDROID_APP", "maker", "model", "1.2.33", "ANDROID", "15");
    }

    @Test
    public void aFuelThatIsNotTheCarsIsConfirmedFirst() throws Exception {
        RefuelActivity activity = openLoaded();
        click(activity.findViewById(R.id.refuel_gas_price_layout));
        // Item 2 of the fuel list is Diésel, not the car's Gasolina 95, so refuelling must first
        // ask for confirmation.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("Diésel", activity.gasText.getText().toString());
        activity.pumpSelector.setCurrentItem(1);
        click(activity.refuelButton);
        assertEquals(activity.getString(R.string.syvalio_attention), alertTitle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button));
        pumpOpen(activity);
        assertEquals("Diésel", lastBill().getGasType());
    }

    @Test
    public void theAmountIsKeptBetween1And160() throws Exception {
        RefuelActivity activity = openLoaded();
        SFEditTextWithButtons amount = activity.amountEditText;
        amount.amountText.setText("200");
        // 200 is clamped to the maximum, 160, and the plus button cannot pass it.
        assertEquals("160", amount.amountText.getText().toString());
        click(amount.plusText);
        assertEquals("160", amount.amountText.getText().toString());
        // 0 is accepted in the field but refused when refuelling, with the amount error.
        amount.amountText.setText("0");
        activity.pumpSelector.setCurrentItem(1);
        click(activity.refuelButton);
        assertEquals(activity.getString(R.string.refuel_alertErrorAmount_description), alertTitle());
    }

    @Test
    public void fillingTheTankAsksForTheMost() throws Exception {
        RefuelActivity activity = openLoaded();
        activity.fillTankSwitch.setChecked(true);
        // Filling the tank disables the amount, and the sale asks for 160, the most allowed.
        assertFalse(activity.amountEditText.amountText.isEnabled());
        refuelAt(activity, 1);
        assertEquals(160, lastBill().getAmount());
    }

    @Test
    public void withoutAPumpTheScreenAsksForOne() throws Exception {
        RefuelActivity activity = openLoaded();
        // No pump was chosen, so the screen asks for one instead of refuelling.
        click(activity.refuelButton);
        assertEquals(activity.getString(R.string.refuel_alertErrorFuellingPoint_description), alertTitle());
    }

    @Test
    public void aBeaconOfTheStationInRangeChoosesItsPump() throws Exception {
        // With Bluetooth on, a beacon of the station selects index 1, and the message names pump
        // 2.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RefuelActivity activity = openLoaded();
        waitFor(() -> activity.pumpSelector.getCurrentItem() == 1);
        assertEquals(activity.getString(R.string.refuel_alert_checkFuellingPoint, 2),
                ((android.widget.TextView) activity.findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void withoutCarsTheScreenLeadsToAddingOneAndShowsItOnReturn() throws Exception {
        CarRepository cars = CarRepository.getInstance(context, service);
        // Removes the only car, so opening the screen shows the no-cars alert.
        cars.delete(cars.getAll().get(0));
        RefuelActivity activity = open(RefuelActivity.getIntent(context, station));
        assertEquals(activity.getString(R.string.syvalio_noCars), alertTitle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button));
        assertEquals(CarNewActivity.class.getName(), startedActivity(activity));
        // This car has 0 where the base car has 30, and the fill-tank switch is expected on for
        // it.
        cars.register(new Car("5678 FGH", "Kia", "Niro", 40, 3, 4.5f, 500, 0, new ArrayList<>()));
        // Pausing and resuming stands in for returning from the car screen, which makes the
        // activity load the new car.
        controller.pause().resume();
        waitFor(() -> activity.carText.length() > 0);
        assertEquals("Kia Niro", activity.carText.getText().toString());
        assertTrue(activity.fillTankSwitch.isChecked());
    }

    @Test
    public void withoutPayCardsTheScreenLeadsToAddingOne() throws Exception {
        CardRepository cards = CardRepository.getInstance(context, service);
        // Removes the only card, so the screen leads to card registration instead.
        cards.delete(cards.getPayCards().get(0).getId());
        RefuelActivity activity = open(RefuelActivity.getIntent(context, station));
        assertEquals(activity.getString(R.string.syvalio_noCards), alertTitle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button));
        assertEquals(PayCardRegisterActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void emptyBillingDataLeadsToTheProfile() throws Exception {
        // Replaces the prepared user with a new one without billing data, which the screen checks
        // before anything else.
        logInNewUser();
        RefuelActivity activity = open(RefuelActivity.getIntent(context, station));
        assertEquals(activity.getString(R.string.billing_empty_field), alertTitle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button));
        assertEquals(UserEditActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void withoutAUserTheScreenGoesToLogin() throws Exception {
        // With the cached user dropped, the screen starts login and finishes itself.
        MemoryCache.getInstance().cleanCache();
        RefuelActivity activity = open(RefuelActivity.getIntent(context, station));
        assertEquals(LoginActivity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStationThatDoesNotOpenThePumpEndsTheRefuel() throws Exception {
        // The pump's answer is delayed by 60000 ms so the acknowledgement fails at station 1003.
        System.setProperty("backend.pumpDelayMillis", "60000");
        station = StationRepository.getInstance(context, service).getFromId("1003");
        RefuelActivity activity = openLoaded();
        activity.pumpSelector.setCurrentItem(3);
        click(activity.refuelButton);
        assertEquals(activity.getString(R.string.refuel_alertErrorAck_description), alertTitle());
        // Dismissing the error alert sends the user home.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(HomeActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void aLinkNamingAStationOpensItsRefuel() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("syvalio://refuel/1002"));
        // The manifest's filter must resolve the link to RefuelActivity; setClass is then needed
        // so Robolectric builds that activity with the link's data.
        assertEquals(RefuelActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClass(context, RefuelActivity.class);
        RefuelActivity activity = open(link);
        waitFor(() -> activity.stationNameText.length() > 0);
        // The station id in the link's path, 1002, decides which station is shown.
        assertEquals("Durvia Chamberí", activity.stationNameText.getText().toString());
    }
}
