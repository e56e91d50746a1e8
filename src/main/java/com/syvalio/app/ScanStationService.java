/*
 * Runs as a foreground service that scans for beacon regions and posts a notification that opens
 * RefuelActivity when a beacon is seen. startMonitoring asks a regions interactor for UUIDs,
 * falling back to DEFAULT_UUIDS when the list is empty or the call fails, and hands them to the
 * delegate. The first detection in a cycle stops scanning and arms a timer that calls
 * startMonitoring again after fifteen minutes. isServiceRunning keeps start commands from opening
 * a second cycle, and isScanning lets only the first detection of a cycle through. Unless an
 * EXTRA_STOP intent arrived, onDestroy and onTaskRemoved broadcast to StartScanBroadcast, which
 * starts the service again.
 */
package com.syvalio.app;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.syvalio.app.data.BeaconDelegateKontakt;
import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.BeaconsRegionsInteractor;
import com.syvalio.app.domain.model.SFBeacon;
import com.syvalio.app.domain.model.SFBeaconRegion;
import com.syvalio.app.domain.repositories.BeaconDelegate;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.refuel.RefuelActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ScanStationService extends Service implements BeaconDelegate.Callback {

    /**
     * Boolean extras read by onStartCommand: EXTRA_RESTART restarts detection and EXTRA_STOP stops
     * the service for good.
     */
    public final static String EXTRA_RESTART = "extra_restart";
    public final static String EXTRA_STOP = "extra_stop";

    /**
     * Passed as-is to initDetection when the interactor returns no regions or reports an error.
     */
    private final static String DEFAULT_UUIDS[] = { "f7826da6-4fa2-4e98-8024-bc5b71e0893e",
            "767cf0-cac2-4cc3-9ca2-4f2b817fd98a" };

    /**
     * 15 minutes, or 900000 ms, between a detection and the timer's call to startMonitoring.
     */
    private static final long TIME_STOP_DETECTION = TimeUnit.MINUTES.toMillis(15);
    /**
     * 5000 ms, which the Kontakt delegate uses as its device update callback interval.
     */
    private static final long SCAN_FRECUENCY = TimeUnit.SECONDS.toMillis(5);

    private Timer restartTimer;
    private static String CHANNEL_ID = "syvalio_channel_01";
    private static String CHANNEL_NAME = "Repostar EESS";
    /**
     * Post-incremented per notification, so detections get ids 1, 2, 3 and each posts a separate
     * notification instead of replacing the last.
     */
    private int notificationId = 1;

    private static String CHANNEL_SERVICE_ID = "syvalio_channel_02";
    private static String CHANNEL_SERVICE_NAME = "Buscando EESS";

    /**
     * Cleared only by an EXTRA_STOP intent; while it is true, destroying the service or removing
     * its task broadcasts a restart.
     */
    private boolean forceRestart = true;

    /**
     * Set true once the delegate has regions, or while the restart timer is pending, and set false
     * by stopMonitoring.
     */
    private boolean isServiceRunning;

    /**
     * {@link com.syvalio.app.ScanStationService} is already detecting beacons
     */
    private boolean isScanning = true;
    private BeaconDelegate beaconDelegate;

    public ScanStationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // StartScanBroadcast starts the service with startForegroundService, so startForeground
        // has to run early, inside onCreate.
        startServiceOreoCondition();
        isServiceRunning = false;
        // The Context constructor builds the proximity manager right away, so detection can start
        // without an Activity or UI thread.
        beaconDelegate = new BeaconDelegateKontakt(this);
    }

    private void startServiceOreoCondition() {
        // Low-importance channel for the ongoing service notification; creating a channel with an
        // existing ID again does not duplicate it.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_SERVICE_ID, CHANNEL_SERVICE_NAME,
                NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = (NotificationManager) getSystemService(getBaseContext().NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_SERVICE_ID)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentTitle("Syvalio")
                .setContentText(getString(R.string.notification_service_info))
                .setSmallIcon(R.drawable.mt_status_bar_icon)
                .setAutoCancel(true)
                .build();
        // Below API 33 the two-argument startForeground is used; from API 33 on, the data-sync
        // service type is passed as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(101, notification);
        } else {
            startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A sticky service that the system recreates can receive a null intent, which skips both
        // extras and goes straight to the running check.
        if(intent != null){
            // Tears down the current detection and any pending restart and clears
            // isServiceRunning, so the check below starts a fresh cycle.
            if(intent.getBooleanExtra(EXTRA_RESTART, false)){
                stopMonitoring();
                finishRestartTimer();
            }

            // forceRestart is cleared before stopSelf so that onDestroy does not broadcast a
            // restart, and START_NOT_STICKY keeps the system from recreating the service.
            if(intent.getBooleanExtra(EXTRA_STOP, false)){
                forceRestart = false;
                this.stopSelf();
                return START_NOT_STICKY;
            }
        }

        // Skipped during an active cycle and during the fifteen-minute pause, because
        // initTimerForRestart sets the flag true.
        if (!isServiceRunning) {
            this.startMonitoring();
        }

       // START_STICKY asks the system to recreate the service if its process is killed.
       return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Detection and the timer are torn down before the restart broadcast, so the old instance
        // leaves no scanner or pending task behind.
        stopMonitoring();
        finishRestartTimer();
        if(forceRestart){
            restartService();
        }
        super.onDestroy();
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is nulled and
     * initTimerForRestart creates a new one.
     */
    private void finishRestartTimer() {
        if(restartTimer != null) {
            restartTimer.cancel();
            restartTimer = null;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if(forceRestart){
            restartService();
        }
    }

    /**
     * Resets isScanning so the next detection is accepted. Without fine-location permission
     * nothing is started and isServiceRunning keeps its current value.
     */
    private void startMonitoring(){
        isScanning = true;
        if(checkLocationPermission()) {
            InteractorExecutor interactorExecutor = InteractorsInjector.getInteractorExecutor();
            BeaconsRegionsInteractor beaconsRegionsInteractor = InteractorsInjector.getBeaconsRegionsInteractor(getApplicationContext());
            // Each of the three outcomes initialises detection: the fetched regions when there are
            // any, and the default UUIDs otherwise. The running flag is set only after that.
            beaconsRegionsInteractor.setParams(new BeaconsRegionsInteractor.Callback() {
                @Override
                public void success(List<SFBeaconRegion> sfBeaconRegionList) {
                    if (sfBeaconRegionList.isEmpty()) {
                        createDefaultRegions();
                    } else {
                        createRegions(sfBeaconRegionList);
                    }

                    isServiceRunning = true;
                }

                @Override
                public void connectionError() {
                    createDefaultRegions();
                    isServiceRunning = true;
                }

                @Override
                public void error(String message) {
                    createDefaultRegions();
                    isServiceRunning = true;
                }
            });
            interactorExecutor.execute(beaconsRegionsInteractor);
        }
    }

    /**
     * Copies each region's UUID in list order into an array sized to the list, so three regions
     * give three strings.
     */
    private void createRegions(List<SFBeaconRegion> sfBeaconRegionList) {
        String uuids[] = new String[sfBeaconRegionList.size()];

        int i = 0;
        for(SFBeaconRegion sfBeaconRegion : sfBeaconRegionList) {
            uuids[i] = sfBeaconRegion.getUuid();
            i++;
        }

        beaconDelegate.initDetection(uuids, SCAN_FRECUENCY, this);
    }

    private void createDefaultRegions(){
        beaconDelegate.initDetection(DEFAULT_UUIDS, SCAN_FRECUENCY, this);
    }

    private boolean checkLocationPermission(){
        int result = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The flag is set true while scanning is paused so that start commands do not reopen
     * detection. Any earlier timer is cancelled, so at most one restart is pending. The task runs
     * on the Timer's own thread, not the main thread.
     */
    private void initTimerForRestart(){
        isServiceRunning = true;
        finishRestartTimer();
        restartTimer = new Timer();
        restartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                startMonitoring();
            }
        }, TIME_STOP_DETECTION);
    }

    private void stopMonitoring() {
        isServiceRunning = false;
        beaconDelegate.finishDetection();
    }

    /**
     * Builds a high-priority notification whose tap opens RefuelActivity for this beacon, with its
     * parent stack behind it. Any exception is printed and swallowed, so a failed notification
     * does not break the detection callback.
     */
    private void triggerNotification(SFBeacon beacon) {
        try {
            String body = getString(R.string.refuel_notification);

            Intent intent = RefuelActivity.getIntent(this, beacon);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(RefuelActivity.class);
            stackBuilder.addNextIntent(intent);

            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(getBaseContext().NOTIFICATION_SERVICE);
            // The channel is created on every notification; creating it again with the same ID
            // does not add a second channel.
            createChannel(notificationManager);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
            builder.setContentTitle(getApplicationContext().getString(R.string.syvalio_nameApp))
                    .setContentText(body)
                    .setSmallIcon(R.drawable.mt_status_bar_icon)
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true);
            // Keeps the notification from being bridged to other devices, such as paired
            // wearables.
            builder.setLocalOnly(true);

            Notification notification = new NotificationCompat.BigTextStyle(builder)
                    .bigText(body)
                    .build();

            notificationManager.notify(notificationId++, notification);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createChannel(NotificationManager notificationManager) {

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * The intent names StartScanBroadcast explicitly, so that receiver gets it and calls
     * startForegroundService.
     */
    private void restartService() {
        Intent intent = new Intent();
        intent.setAction("restartservice");
        intent.setClass(this, StartScanBroadcast.class);
        this.sendBroadcast(intent);
    }

    /**
     * The delegate may call this once per beacon in a batch; after the first call isScanning is
     * false, so later beacons are ignored until startMonitoring resets it.
     */
    @Override
    public void detectedSuccess(SFBeacon beacon) {
        if(isScanning) {
            isScanning = false;
            stopMonitoring();
            initTimerForRestart();
            triggerNotification(beacon);
        }
    }

    /**
     * Called from initDetection when no Bluetooth adapter is enabled; it only finishes detection
     * and schedules no timer.
     */
    @Override
    public void bluetoothDisable() {
        beaconDelegate.finishDetection();
    }
}
