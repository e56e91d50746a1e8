/*
 * Receives Firebase instance-ID token refreshes and logs the new token. On each refresh it fetches
 * the current token, stores the SDK Tracker singleton in a field, and sets the token as the
 * registration ID on a newly built MCMNotification.
 */
package com.syvalio.app;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.mo2o.mcmsdk.controllers.Tracker;
import com.mo2o.mcmsdk.datamodel.MCMNotification;
import com.mo2o.mcmsdk.services.MCMFirebaseInstanceIDService;
import com.mo2o.mcmsdk.utils.Log;

public class GFirebaseInstanceIdService extends FirebaseInstanceIdService {

    public static final String TAG = MCMFirebaseInstanceIDService.class.getSimpleName();
    private Tracker mTracker;

    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, "Refresh FCM Token: " + refreshedToken);
        mTracker = Tracker.getInstance(getApplicationContext());
        MCMNotification notification = new MCMNotification();
        notification.setRegId(refreshedToken);
    }
}
