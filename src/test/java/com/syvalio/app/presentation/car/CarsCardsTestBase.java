package com.syvalio.app.presentation.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.syvalio.app.R;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.ScreenTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the car and card screens against the back-end stand-in: their requests answer on worker
 * threads, so a test lets the main thread run until what it waits for is shown.
 */
public abstract class CarsCardsTestBase extends ScreenTestBase {

    /**
     * The app's alert dialog on top, once one with this title is shown.
     */
    public static Dialog alert(String title) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_title_text) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_title_text)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Home, with the section of this bottom-bar button tapped once the user has loaded.
     */
    public static HomeActivity openSection(int button) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.drawer_name_text);
        waitFor(() -> name.length() > 0);
        click(home.findViewById(button));
        return home;
    }

    public static String startedActivity(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }
}
