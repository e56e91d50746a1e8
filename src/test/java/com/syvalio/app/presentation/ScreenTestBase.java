package com.syvalio.app.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvalio.app.data.SFPreferencesRepository;
import com.syvalio.app.data.ServerTestBase;
import com.syvalio.app.domain.model.SFPreferences;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the back-end stand-in. Interactors answer from worker threads
 * through the main thread, so a test waits for what it expects to show.
 */
public abstract class ScreenTestBase extends ServerTestBase {

    /**
     * ButterKnife ignores clicks until its main-thread task re-enables them, and a test that ends
     * first leaves them off for the next one.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the main thread run, its clock going with the real one (delayed tasks come due), until
     * the condition holds.
     */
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

    /**
     * Lets the main thread run, as waitFor does, for this long.
     */
    public static void waitMillis(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * A tap, once no progress dialog covers the screen, after which the main thread runs, as it
     * would before the next one.
     */
    public static void click(View view) throws InterruptedException {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()
                && ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent waitForStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The texts of the last dialog shown, joined, or "" without one.
     */
    protected static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * The preferences of a returning user: past the first start, keeping the session or not.
     */
    protected void savePreferences(boolean keepSession) {
        SFPreferences preferences = new SFPreferences();
        preferences.setFirstStart(false);
        preferences.setKeepSession(keepSession);
        SFPreferencesRepository.getInstance(context).save(preferences);
    }
}
