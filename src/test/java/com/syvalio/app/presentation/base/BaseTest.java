/*
 * Covers the two forms of the shared alert dialog, and the way a presenter forwards calls to its
 * view. The one-button form shows only its given button text, which dismisses the dialog. The
 * confirm form shows the accept and cancel strings plus a close button, and only the close button
 * dismisses it. The presenter test shows that a view call made from a worker thread runs only once
 * the main looper is idled, and that after detachView such calls no longer reach the view.
 */
package com.syvalio.app.presentation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvalio.app.R;
import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.presentation.user.login.LoginView;
import com.syvalio.app.presentation.user.login.NullLoginView;
import com.syvalio.app.presentation.views.SFAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared alert's forms and the presenters' way of reaching their view.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    /**
     * A plain activity gives the dialogs a window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void alertHasOneButtonWithItsTextOrAcceptAndCancel() {
        // The one-button form with an empty description hides the description, the negative button
        // and the close button.
        SFAlertDialog one = new SFAlertDialog(activity, false, R.drawable.ic_big_tick, "Hecho", "", "Cerrar");
        one.show();
        assertEquals("Cerrar", ((TextView) one.findViewById(R.id.alert_positive_button)).getText().toString());
        assertEquals(View.GONE, one.findViewById(R.id.alert_negative_button).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.alert_close_button).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.alert_description_text).getVisibility());
        one.findViewById(R.id.alert_positive_button).performClick();
        // The single button dismisses the dialog.
        assertFalse(one.isShowing());

        // The confirm form has no button texts of its own; it uses the accept and cancel strings.
        SFAlertDialog confirm = new SFAlertDialog(activity, true, R.drawable.ic_big_error, "¿Seguro?", "No se puede deshacer");
        List<String> clicked = new ArrayList<>();
        confirm.setOnNegativeClickListener(v -> clicked.add("cancel"));
        confirm.show();
        assertEquals(activity.getString(R.string.syvalio_accept),
                ((TextView) confirm.findViewById(R.id.alert_positive_button)).getText().toString());
        assertEquals(activity.getString(R.string.syvalio_cancel),
                ((TextView) confirm.findViewById(R.id.alert_negative_button)).getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.alert_close_button).getVisibility());
        // Cancel runs its listener but leaves the dialog open; the close button is what dismisses
        // it.
        confirm.findViewById(R.id.alert_negative_button).performClick();
        assertEquals(List.of("cancel"), clicked);
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.alert_close_button).performClick();
        assertFalse(confirm.isShowing());
    }

    /**
     * The smallest presenter subclass, used to reach the view reference that BasePresenter holds.
     */
    private static class TestPresenter extends BasePresenter<LoginView> {
        TestPresenter(LoginView view) {
            super(new InteractorExecutor(), view);
        }
    }

    @Test
    public void workerThreadCallsReachTheViewOnTheMainThreadUntilItIsDetached() throws Exception {
        List<Thread> calls = new ArrayList<>();
        // The view records the thread that each showLoading call runs on.
        TestPresenter presenter = new TestPresenter(new NullLoginView() {
            @Override
            public void showLoading() {
                calls.add(Thread.currentThread());
            }
        });
        // The call is made from a separate thread, and join makes sure that thread has ended
        // before anything is checked.
        Thread worker = new Thread(() -> presenter.view.showLoading());
        worker.start();
        worker.join();
        // Nothing has run yet, so the call was queued rather than made on the worker thread.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        // Idling the main looper runs the queued call on the main thread, exactly once.
        assertSame(Looper.getMainLooper().getThread(), calls.get(0));

        presenter.detachView();
        // Once detached, the same call made directly through presenter.view is not delivered, even
        // after idling.
        presenter.view.showLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
    }
}
