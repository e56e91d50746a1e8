/*
 * Drives HomeActivity under Robolectric against the test server and checks what its drawer and
 * bottom bar offer to a user, to a guest, and to a user who can't be loaded. The drawer menu is
 * filled only after the activity's setup, so each test waits for a menu item before it asserts
 * anything. The version tests write a JSON file and point FirebaseDatabase.FILE_PROPERTY at it.
 * The @After method clears that property, so later tests see no published version.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.syvalio.app.R;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.presentation.base.WebViewActivity;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.updateApp.UpdateAppActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/**
 * The home screen: its drawer for a user and for a guest, the tabs that need a user, the about page
 * and the prompt to update the app.
 */
public class HomeTest extends ScreenTestBase {

    /**
     * Clears the property set by publishVersion, so the next test starts with no published
     * version.
     */
    @After
    public void forgetVersionFile() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its lifecycle
     * callbacks have run before a test looks at it.
     */
    private HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The menu is looked up again on each call because its items change once the user or the guest
     * has been loaded.
     */
    private static Menu drawerMenu(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.home_nav_view)).getMenu();
    }

    @Test
    public void drawerShowsTheUserAndTheUsersMenu() throws Exception {
        User user = logInNewUser();
        HomeActivity home = openHome();
        // The user entry appearing marks that the logged-in menu has been put in place.
        waitFor(() -> drawerMenu(home).findItem(R.id.drawer_user) != null);
        assertEquals(user.getName(), ((TextView) home.findViewById(R.id.drawer_name_text)).getText().toString());
        assertTrue(drawerMenu(home).findItem(R.id.drawer_code).isVisible());
        // The identify entry belongs to the guest menu, so its absence shows that the guest menu
        // was not used.
        assertNull(drawerMenu(home).findItem(R.id.drawer_identify));
    }

    @Test
    public void guestGetsTheLoginEntryAndNoCarsTab() throws Exception {
        HomeActivity home = openHome();
        waitFor(() -> drawerMenu(home).findItem(R.id.drawer_identify) != null);
        assertNull(drawerMenu(home).findItem(R.id.drawer_billing));
        // The cars tab needs a user. For a guest it shows the register alert instead of adding a
        // fragment, so the fragment count stays at one.
        click(home.findViewById(R.id.main_bottom_bar_button_car));
        waitFor(() -> dialogTexts().contains(context.getString(R.string.syvalio_registerAlert_title)));
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aboutOpensItsPage() throws Exception {
        HomeActivity home = openHome();
        waitFor(() -> drawerMenu(home).findItem(R.id.drawer_about) != null);
        // Calls the activity's listener directly instead of tapping the drawer item.
        home.onNavigationItemSelected(drawerMenu(home).findItem(R.id.drawer_about));
        Intent about = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // The page URL travels in the "extra_url" extra of the intent.
        assertEquals(HomeActivity.URL_ABOUT, about.getStringExtra("extra_url"));
    }

    @Test
    public void aUserWhoCannotBeLoadedGetsTheGuestMenuWithTheCodeEntry() throws Exception {
        logInNewUser();
        // With the cache emptied and the server stopped, the user can't be loaded again. The
        // screen falls back to the guest menu but, unlike a plain guest, keeps the code entry
        // visible.
        MemoryCache.getInstance().cleanCache();
        stopServer();
        HomeActivity home = openHome();
        waitFor(() -> drawerMenu(home).findItem(R.id.drawer_identify) != null);
        assertTrue(drawerMenu(home).findItem(R.id.drawer_code).isVisible());
    }

    private static void publishVersion(String version) throws Exception {
        File versions = File.createTempFile("versions", ".json");
        // The version sits under versions.android. For example, publishVersion("1.3.0") writes
        // {"versions":{"android":"1.3.0"}}.
        Files.writeString(versions.toPath(), "{\"versions\":{\"android\":\"" + version + "\"}}");
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, versions.getPath());
    }

    @Test
    public void newerVersionOpensTheUpdatePrompt() throws Exception {
        publishVersion("1.3.0");
        HomeActivity home = openHome();
        assertEquals(UpdateAppActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // After opening the prompt, Home finishes itself.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aClosedHomeNoLongerHearsTheVersion() throws Exception {
        publishVersion("1.2.34");
        // Runs the lifecycle to destroy without ever resuming, then waits 500 ms so that a late
        // version answer would have arrived. No UpdateAppActivity may have been started by that
        // answer.
        Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null).stop().destroy();
        waitMillis(500);
        // Drains every started intent and checks each one, since the prompt could come after other
        // starts.
        for (Intent started = nextStartedActivity(); started != null; started = nextStartedActivity()) {
            assertNotEquals(new ComponentName(context, UpdateAppActivity.class), started.getComponent());
        }
    }

    @Test
    public void sameVersionStaysHome() throws Exception {
        HomeActivity home = openHome();
        // With no published file no prompt is expected. Waiting for a filled menu first gives the
        // home screen time to settle.
        waitFor(() -> drawerMenu(home).size() > 0);
        for (Intent started = nextStartedActivity(); started != null; started = nextStartedActivity()) {
            assertNotEquals(new ComponentName(context, UpdateAppActivity.class), started.getComponent());
        }
        assertFalse(home.isFinishing());
    }
}
