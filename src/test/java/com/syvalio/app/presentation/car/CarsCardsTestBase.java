package com.syvalio.app.presentation.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.syvalio.app.R;
import com.syvalio.app.data.ServerTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the car and card screens against the back-end stand-in: their requests answer on worker
 * threads, so a test lets the main thread run until what it waits for is shown.
 */
public abstract class CarsCardsTestBase extends ServerTestBase {

    /**
     * ButterKnife's click debouncing takes clicks again only once its posted reset has run; a
     * test that ended before it ran would leave every later click unheard.
     */
    @Before
    public void takeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void idleMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 25000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's alert dialog on top, once one with this title is shown.
     */
    public static Dialog alert(String title) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_title_text) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_title_text)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    public static String startedActivity(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }
}
