/*
 * Reads every value in the SharedPreferences file named by
 * GFirebaseMessagingService.PREF_NOTIF_DATA and parses each one as JSON into an SFNotification
 * with Gson. It sorts them by date, newest first, and passes the list to the callback.
 */
package com.syvalio.app.domain.interactors;

import android.content.Context;

import com.google.gson.Gson;
import com.syvalio.app.GFirebaseMessagingService;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.SFNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The push notifications this device has received, newest first, as GFirebaseMessagingService
 * keeps them.
 */
public class InboxInteractor extends BaseInteractor<InboxInteractor.Callback> {

    private Context context;

    public InboxInteractor(Context context) {
        this.context = context;
    }

    public void setParams(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        Gson gson = new Gson();
        List<SFNotification> notifications = new ArrayList<>();
        // The order of getAll's values is not defined, which is why the sort below sets it.
        for (Object stored : context.getSharedPreferences(GFirebaseMessagingService.PREF_NOTIF_DATA,
                Context.MODE_PRIVATE).getAll().values()) {
            // Each stored value is cast to String, so a non-string entry in that file throws
            // ClassCastException here.
            notifications.add(gson.fromJson((String) stored, SFNotification.class));
        }
        Collections.sort(notifications, new Comparator<SFNotification>() {
            @Override
            public int compare(SFNotification first, SFNotification second) {
                // The arguments are reversed to sort newest first: dates 200 and 100 give a
                // negative result, putting 200 before 100.
                return Long.compare(second.getDate(), first.getDate());
            }
        });
        callback.success(notifications);
    }

    public interface Callback extends BaseInteractorCallback {
        void success(List<SFNotification> notifications);
    }
}
