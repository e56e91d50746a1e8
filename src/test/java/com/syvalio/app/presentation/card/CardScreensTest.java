/*
 * Exercises the card screens with Robolectric: each test logs in a fresh user, enters card numbers
 * through enterCard, then drives the home cards tab, the card registration screen or the sign-up
 * card step. Each test checks both what the screen shows and what CardRepository returns. Requests
 * answer asynchronously, so the helpers wait on the main thread until a view or dialog appears.
 * merchantPage waits for the web view and for the latest dialog to be closed. goTo then hands the
 * address that enterCard produced to the web view's client, so the app acts on it.
 */
package com.syvalio.app.presentation.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvalio.app.R;
import com.syvalio.app.data.CardRepository;
import com.syvalio.app.domain.model.Card;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.car.CarsCardsTestBase;
import com.syvalio.app.presentation.card.pay.register.PayCardRegisterActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.registration.RegistrationActivity;
import com.syvalio.app.presentation.user.edit.UserEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * On a phone's screen, where the card list has room for its rows.
 */
@Config(qualifiers = "w360dp-h640dp")
public class CardScreensTest extends CarsCardsTestBase {

    /**
     * Asks CardRepository through the test's service for the user's pay cards, so assertions check
     * the server's side rather than the screen's list.
     */
    private List<Card> serverCards() throws Exception {
        return CardRepository.getInstance(context, service).getPayCards();
    }

    /**
     * The id must name a TextView in the activity's current layout; a missing view makes
     * findViewById return null and the call fail.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * openSection only taps the button; waiting for the add button makes sure the cards section is
     * in place before its views are looked up.
     */
    private HomeActivity openCardsTab() throws InterruptedException {
        HomeActivity home = openSection(R.id.main_bottom_bar_button_card);
        waitFor(() -> home.findViewById(R.id.paycards_add_button) != null);
        return home;
    }

    /**
     * The web view of the card step, once the merchant page has been asked for.
     */
    private static WebView merchantPage(Activity activity) throws InterruptedException {
        // Both conditions must hold: the web view exists, and a dialog was shown and has closed
        // again. A screen that never shows a dialog keeps this waiting.
        waitFor(() -> activity.findViewById(R.id.register_card_webview) != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity.findViewById(R.id.register_card_webview);
    }

    /**
     * The merchant page sends the web view to this address, which the app loads itself, once.
     */
    private static void goTo(WebView webView, String url) {
        // The assertion requires the client to take the address itself (true) instead of letting
        // the web view load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        // Drains the main looper so whatever the client posted in answer has run before the
        // caller's next wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsTabShowsTheDefaultCardChangesItAndDeletesACardOnceConfirmed() throws Exception {
        logInNewUser();
        // Two cards are entered; the first, ending 1111, is expected as the selected card once the
        // tab loads.
        enterCard("4111111111111111");
        enterCard("5555555555554444");
        HomeActivity home = openCardsTab();
        waitFor(() -> "**** **** **** 1111".equals(text(home, R.id.card_number_text)));
        RecyclerView list = home.findViewById(R.id.paycards_list_recycler);
        assertEquals(2, list.getAdapter().getItemCount());

        click(home.findViewById(R.id.paycards_selected_layout));
        // Picks position 1 of the chooser list, the card ending 4444, as the next wait and the
        // server check at index 1 confirm.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        waitFor(() -> "**** **** **** 4444".equals(text(home, R.id.card_number_text)));
        assertTrue(serverCards().get(1).isSelected());

        // Rows are laid out after the adapter count changes, so the test waits for two children
        // before tapping one; the phone-size qualifier gives them room.
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(1));
        // Item 0 of the row's options leads to the delete confirmation named in the next line.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        click(alert("¿Seguro que quieres eliminar esta tarjeta?").findViewById(R.id.alert_positive_button));
        // After the deletion the selected card falls back to 1111, and the server keeps one card.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("**** **** **** 1111", text(home, R.id.card_number_text));
        assertEquals(1, serverCards().size());
    }

    @Test
    public void addingACardNeedsTheBillingDataElseOpensTheProfile() throws Exception {
        // The new user has no billing address, so the first tap on add must be refused.
        User user = logInNewUser();
        HomeActivity home = openCardsTab();
        waitFor(() -> home.findViewById(R.id.paycards_no_paycard).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.paycards_add_button));
        click(alert("Completa tus datos de facturación para continuar").findViewById(R.id.alert_positive_button));
        assertEquals(UserEditActivity.class.getName(), startedActivity(home));
        // peekNextStartedActivity leaves the intent queued, so it is taken off here; otherwise the
        // later startedActivity call would see UserEditActivity again.
        shadowOf(home).getNextStartedActivity();

        user.setAddress("Calle Mayor 1");
        user.setZipCode("28014");
        user.setCity("Madrid");
        user.setState("Madrid");
        // With address, zip code, city and state saved, the same tap now passes the billing check
        // and offers to add a card.
        users.update(user);
        click(home.findViewById(R.id.paycards_add_button));
        click(alert("Añadir tarjeta de pago").findViewById(R.id.alert_positive_button));
        assertEquals(PayCardRegisterActivity.class.getName(), startedActivity(home));
    }

    /**
     * A new user's card screen, after this number has been entered on its merchant page.
     */
    private PayCardRegisterActivity enterCardOnItsScreen(String number) throws Exception {
        logInNewUser();
        PayCardRegisterActivity activity = Robolectric.buildActivity(PayCardRegisterActivity.class).setup().get();
        // enterCard runs only after the merchant page is up, and its result, as text, is the
        // address the page sends the web view to.
        goTo(merchantPage(activity), enterCard(number).toString());
        return activity;
    }

    @Test
    public void cardEnteredOnTheMerchantPageIsRegistered() throws Exception {
        PayCardRegisterActivity activity = enterCardOnItsScreen("4111111111111111");
        waitFor(activity::isFinishing);
        // A registered card finishes the screen with its own RESULT_CODE, and the server then
        // holds exactly that one card.
        assertEquals(PayCardRegisterActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals(1, serverCards().size());
    }

    @Test
    public void refusedCardEndsInAnError() throws Exception {
        // The number differs from the accepted one only in its last digit. This one is refused,
        // which the screen reports with the timeout alert; confirming it finishes with
        // RESULT_CANCELED.
        PayCardRegisterActivity activity = enterCardOnItsScreen("4111111111111112");
        click(alert("El tiempo de espera se ha agotado").findViewById(R.id.alert_positive_button));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * The card saved before the registration stays; the one the page saved without the app seeing
     * its result is dropped.
     */
    @Test
    public void leavingAStartedRegistrationDropsItsCard() throws Exception {
        logInNewUser();
        enterCard("4111111111111111");
        PayCardRegisterActivity activity = Robolectric.buildActivity(PayCardRegisterActivity.class).setup().get();
        merchantPage(activity);
        // A second card is saved while the page is open, without the app ever receiving its
        // result.
        enterCard("5555555555554444");
        activity.onBackPressed();
        // serverCards throws a checked exception that the wait's condition cannot declare, so it
        // is rethrown as an AssertionError to fail the test.
        waitFor(() -> {
            try {
                return serverCards().size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Only the card saved before the screen opened is left.
        assertEquals("**** **** **** 1111", serverCards().get(0).getNumber());
    }

    @Test
    public void signUpCardStepShowsTheSuccessAndGoesOnToTheCarStep() throws Exception {
        logInNewUser();
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Puts the registration screen on its card step; the step first asks to confirm adding a
        // card.
        activity.setPaycardFormMode();
        click(alert("Añadir tarjeta de pago").findViewById(R.id.alert_positive_button));
        WebView page = merchantPage(activity);
        goTo(page, enterCard("4111111111111111").toString());
        waitFor(() -> activity.findViewById(R.id.register_continue_button) != null);
        click(activity.findViewById(R.id.register_continue_button));
        // The car step's edit button showing proves the flow moved on after the continue tap.
        waitFor(() -> activity.findViewById(R.id.car_edit_button) != null);
        assertEquals(1, serverCards().size());
    }
}
