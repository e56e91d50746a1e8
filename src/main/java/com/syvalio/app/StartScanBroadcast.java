package com.syvalio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the "restartservice" broadcast that ScanStationService sends: starts the service
 * again.
 */
public class StartScanBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startForegroundService(new Intent(context, ScanStationService.class));
    }
}
