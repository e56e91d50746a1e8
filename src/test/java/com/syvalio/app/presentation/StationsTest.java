/*
 * Drives the home screen's station list against the test server from faked device positions, and
 * checks ordering, distance, search, filter, the detail sheet, navigation and refuel. Every test
 * first places the device through the location manager's shadow, then opens the home screen.
 * Opening waits for the map fragment's adapter to fill before switching to the list view, and
 * again for the list rows to appear. The helpers read and click rows by the station name text, so
 * only rows that are currently laid out can be found.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syvalio.app.R;
import com.syvalio.app.domain.model.RefuelExtraParams;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.home.map.MapFragment;
import com.syvalio.app.presentation.refuel.RefuelActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.views.SFAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations near the device on the home screen: the list, search, filter, a station's detail
 * with its prices, the way there and the refuel that starts from it.
 */
public class StationsTest extends ScreenTestBase {

    /**
     * Set by openHome and read by the tests that reach the map fragment through the fragment
     * manager.
     */
    private HomeActivity mHome;
    /**
     * Root view of the first fragment of the home screen; every lookup of list, filter and sheet
     * views goes through it.
     */
    private View mMap;

    /**
     * Sets the location before opening, so the first location the screen reads is the given point.
     */
    private void openHomeAt(double latitude, double longitude) throws InterruptedException {
        locate(latitude, longitude);
        openHome();
    }

    /**
     * Enables only the GPS provider and feeds it a location stamped with the current time, so the
     * location does not look stale.
     */
    private void locate(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(location);
    }

    /**
     * Can be called again after locate or logInNewUser, and each call replaces mHome and mMap with
     * a fresh activity.
     */
    private void openHome() throws InterruptedException {
        // Grants fine location before the activity is built, so setup does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mMap = mHome.getSupportFragmentManager().getFragments().get(0).getView();
        // The adapter fills from the server before any row is laid out, so its item count is
        // checked first.
        waitFor(() -> ((RecyclerView) mMap.findViewById(R.id.home_recycler)).getAdapter().getItemCount() > 0);
        // Switches to the list view; listed only sees rows that have been laid out, so it must
        // wait after this click.
        click(mMap.findViewById(R.id.home_list_button));
        waitFor(() -> !listed().isEmpty());
    }

    /**
     * Returns the names of the attached child rows in screen order; rows that are not laid out are
     * not included.
     */
    private List<String> listed() {
        RecyclerView list = mMap.findViewById(R.id.home_recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.station_name_text)).getText().toString());
        }
        return names;
    }

    /**
     * Clicks every laid-out row whose name matches exactly, then waits until the sheet shows
     * either some price rows or the no-prices text.
     */
    private void show(String name) throws InterruptedException {
        RecyclerView list = mMap.findViewById(R.id.home_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.station_name_text)).getText().toString())) {
                click(row);
            }
        }
        // Both branches are needed because a station with no prices never adds rows to the prices
        // layout.
        waitFor(() -> ((LinearLayout) mMap.findViewById(R.id.station_prices_layout)).getChildCount() > 0
                || mMap.findViewById(R.id.station_no_prices_texts).getVisibility() == View.VISIBLE);
    }

    @Test
    public void nearestStationsAreListedFirstWithTheirDistance() throws Exception {
        // The listed order depends on this point: the first two rows are expected to be the
        // nearest stations.
        openHomeAt(40.4075, -3.6905);
        assertEquals("Calmira Atocha", listed().get(0));
        assertEquals("Ferrada Usera", listed().get(1));
        View first = ((RecyclerView) mMap.findViewById(R.id.home_recycler)).getChildAt(0);
        // The distance shows as the whole number "60" with the meters unit string, so the nearest
        // station is less than a kilometre away.
        assertEquals("60", ((TextView) first.findViewById(R.id.station_distance_text)).getText().toString());
        assertEquals(context.getString(R.string.home_meters), ((TextView) first.findViewById(R.id.station_unit_text)).getText().toString());
    }

    @Test
    public void locationOffIsSaidAndSwitchingItOnFindsTheNearest() throws Exception {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off, so no location is known when the screen opens.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openHome();
        // With no location, the adapter still receives 13 stations, yet openHome can finish
        // because its wait only needs rows to exist.
        assertEquals(13, ((RecyclerView) mMap.findViewById(R.id.home_recycler)).getAdapter().getItemCount());
        // A reminder dialog comes first, and the location-off dialog appears only after its
        // positive button is pressed.
        waitFor(() -> dialogTexts().contains(context.getString(R.string.syvalio_remember_refuel)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button));
        waitFor(() -> dialogTexts().contains(context.getString(R.string.home_location_disableTitle)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button));
        // Accepting the location-off dialog opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStartedActivity().getAction());

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(41.6480);
        location.setLongitude(-0.9150);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(location);
        // Turning GPS on does not refresh the list on its own; the test sends the
        // providers-changed broadcast to make the screen read the new location.
        context.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // The list is expected to reorder around the new point and put this station first.
        waitFor(() -> "Durvia Zaragoza Sur".equals(listed().get(0)));
    }

    @Test
    public void aRefreshElsewhereWithoutConnectionStopsItsSpinner() throws Exception {
        openHomeAt(40.4075, -3.6905);
        // The server stops after the first load, so the refresh for the new point cannot reach it.
        stopServer();
        locate(41.6480, -0.9150);
        SwipeRefreshLayout swipe = mMap.findViewById(R.id.swiperefresh);
        // The spinner is turned on by hand and onRefresh is called directly, the same way a swipe
        // would set it, so the test can check that the error path turns it off.
        swipe.setRefreshing(true);
        ((MapFragment) mHome.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> dialogTexts().contains(context.getString(R.string.syvalio_error_noConnection)));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void searchKeepsTheStationsWhoseNameOrAddressMatch() throws Exception {
        openHomeAt(40.4075, -3.6905);
        ((EditText) mMap.findViewById(R.id.home_search_edittext)).setText("usERA");
        // The search text has mixed case and matches only one station, which shows that matching
        // ignores case.
        waitFor(() -> listed().size() == 1);
        assertEquals("Ferrada Usera", listed().get(0));
        ((EditText) mMap.findViewById(R.id.home_search_edittext)).setText("");
        // Clearing the text brings back more than one row.
        waitFor(() -> listed().size() > 1);
    }

    @Test
    public void filterAsksTheServerAndMarksItsButton() throws Exception {
        openHomeAt(40.4075, -3.6905);
        // Opens the filter panel, whose brand picker loads its choices from the server.
        click(mMap.findViewById(R.id.home_filter_button));
        // The brand picker is reopened until its dialog has more than one item, and each dialog
        // that is still too short is dismissed before the next try.
        waitFor(() -> {
            mMap.findViewById(R.id.filter_brand_picker).performClick();
            AlertDialog brands = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            if (shadowOf(brands).getItems().length > 1) {
                return true;
            }
            brands.dismiss();
            return false;
        });
        // Picks the second brand; together with the market switch, the filtered list is expected
        // to hold exactly three stations with the same name prefix.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        click(mMap.findViewById(R.id.filter_market_switch));
        click(mMap.findViewById(R.id.filter_apply_button));
        waitFor(() -> listed().size() == 3);
        assertTrue(listed().stream().allMatch(name -> name.startsWith("Calmira")));
        // Applying the filter closes the panel.
        assertEquals(View.GONE, mMap.findViewById(R.id.map_filter_container).getVisibility());
        BitmapDrawable icon = (BitmapDrawable) ((ImageButton) mMap.findViewById(R.id.home_filter_button)).getDrawable();
        // A filter in use is shown by a colour filter on the filter button's icon.
        assertNotNull(icon.getColorFilter());
    }

    @Test
    public void stationDetailShowsItsPricesAndTheWayThere() throws Exception {
        openHomeAt(40.4075, -3.6905);
        show("Calmira Atocha");
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(mMap.findViewById(R.id.home_gas_station_sheet)).getState());
        // This station is expected to show four price rows, and the no-prices text stays hidden.
        assertEquals(4, ((LinearLayout) mMap.findViewById(R.id.station_prices_layout)).getChildCount());
        assertEquals(View.GONE, mMap.findViewById(R.id.station_no_prices_texts).getVisibility());
        // Only the URI data is compared later, so the package set here does not affect the
        // assertion.
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=40.407,-3.6905"))
                .setPackage("com.google.android.apps.maps");
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Navigation");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        // Registers an activity that handles the navigation scheme, so the click finds something
        // to start.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(maps, filter);
        click(mMap.findViewById(R.id.station_home_start_nav));
        assertEquals(navigation.getData(), nextStartedActivity().getData());
    }

    @Test
    public void stationWithoutPricesSaysSo() throws Exception {
        // Opens at the second point, where the station without prices is listed.
        openHomeAt(41.6480, -0.9150);
        show("Durvia Zaragoza Sur");
        assertEquals(View.VISIBLE, mMap.findViewById(R.id.station_no_prices_texts).getVisibility());
        assertEquals(0, ((LinearLayout) mMap.findViewById(R.id.station_prices_layout)).getChildCount());
    }

    @Test
    public void refuelOpensForALoggedUserAndAsksAGuestToLogIn() throws Exception {
        openHomeAt(40.4075, -3.6905);
        show("Calmira Atocha");
        // As a guest, refuel shows an alert whose positive button leads to login.
        click(mMap.findViewById(R.id.station_home_refuel));
        click(((SFAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.alert_positive_button));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // After logging in, the home screen is rebuilt, because the guest state was read when the
        // first activity was created.
        logInNewUser();
        openHomeAt(40.4075, -3.6905);
        show("Calmira Atocha");
        click(mMap.findViewById(R.id.station_home_refuel));
        Intent refuel = nextStartedActivity();
        assertEquals(RefuelActivity.class.getName(), refuel.getComponent().getClassName());
        // The refuel screen receives the chosen station through the serialized extra parameters.
        assertEquals("Calmira Atocha", ((RefuelExtraParams) refuel.getSerializableExtra(RefuelActivity.EXTRA_PARAMS))
                .getStation().getName());
    }
}
