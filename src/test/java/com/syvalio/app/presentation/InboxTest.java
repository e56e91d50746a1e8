/*
 * Feeds pushes straight to GFirebaseMessagingService, then opens InboxActivity to check how the
 * shown pushes are listed, or that the empty text replaces the list when there are none.
 */
package com.syvalio.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.syvalio.app.GFirebaseMessagingService;
import com.syvalio.app.R;
import com.syvalio.app.presentation.inbox.InboxActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The inbox: the push notifications this device has shown, newest first.
 */
public class InboxTest extends ScreenTestBase {

    /**
     * Builds a RemoteMessage carrying "data.n" and "message". "data.url" is added only when url is
     * not null, so a push without a link has no such key at all.
     */
    private static RemoteMessage push(String id, String message, String url) {
        RemoteMessage.Builder push = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("data.n", id).addData("message", message);
        return url == null ? push.build() : push.addData("data.url", url).build();
    }

    @Test
    public void shownPushesAreListedNewestFirst() throws Exception {
        GFirebaseMessagingService messaging = Robolectric.buildService(GFirebaseMessagingService.class).get();
        messaging.onMessageReceived(push("7", "Tu factura de Calmira Atocha está lista", null));
        // A short pause so the second push is recorded later than the first, which fixes which one
        // counts as newest.
        Thread.sleep(5);
        messaging.onMessageReceived(push("8", "Gasolina 95 a 1,499 € este fin de semana", "http://localhost:18642/promo"));
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.inbox_recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        String shown = texts(list);
        // Each item ends with its date in dd/MM/yyyy HH:mm form, matched only by its shape because
        // it depends on when the test runs. The link line appears only for the push that has one.
        String date = "\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d\n";
        assertTrue(shown, shown.matches("Gasolina 95 a 1,499 € este fin de semana\nhttp://localhost:18642/promo\n"
                + date + "Tu factura de Calmira Atocha está lista\n" + date));
    }

    @Test
    public void withoutPushesTheEmptyTextShows() throws Exception {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        waitFor(() -> inbox.findViewById(R.id.inbox_empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, inbox.findViewById(R.id.inbox_recyclerview).getVisibility());
    }
}
