/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived filters each
 * message by preferences and content, copies its data into the mExtras bundle, saves a summary to
 * the notif_data preferences and then calls showNotification. showNotification builds a
 * PendingIntent through getNotificationIntent, which either brings back a matching running
 * activity or opens the configured one. Both paths attach mExtras and a "gcm" flag, so mExtras
 * must be filled before the intent is built. Images are downloaded over HTTP while the
 * notification is being built.
 */
package com.syvalio.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.mo2o.mcmsdk.controllers.Tracker;
import com.mo2o.mcmsdk.datamodel.MCMNotification;
import com.mo2o.mcmsdk.utils.Log;
import com.mo2o.mcmsdk.utils.Utils;
import com.syvalio.app.domain.model.SFNotification;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Identificador genérico para logs la aplicación.
     */
    public static final String TAG = "MCM";
    /**
     * Channel ID and visible channel name used on Android O and later; the channel is created with
     * low importance each time a notification is shown.
     */
    private static String CHANNEL_ID = "refuel_finished";
    private static String CHANNEL_DETAIL = "Repostaje terminado";
    public static String MCM_NOTIFICATION_ACTION = "com.mo2o.mcm.MCMNotification";
    public static String MCM_NOTIFICATION_DATA = "com.mo2o.mcm.data";
    /**
     * Claves de los datos recibidos en la notificación.
     */
    private static final String NOTIFICATION_MESSAGE = "message";
    /**
     * Keys read from the message data map; any other keys still reach the launched activity
     * through mExtras.
     */
    private static final String NOTIFICATION_URL = "data.url";
    private static final String NOTIFICATION_DEEPLINK = "data.dl";
    private static final String NOTIFICATION_ID = "data.n";
    private static final String NOTIFICATION_IMAGE = "data.i";
    /**
     * Constantes para preferencias de notificaciones.
     */
    public static final String PREF_NOTIF_DATA = "notif_data";
    /**
     * Store written by saveNotification, holding one JSON entry per handled notification keyed by
     * its receive time in milliseconds.
     */
    private SharedPreferences notifPreferences;
    /**
     * Activa los logs de depuración.
     */
    private boolean mMO2ODebug = true;
    /**
     * Copy of every data entry of the message being handled. It is rebuilt for each shown
     * notification and read by both intent builders, so it holds the data of the most recent
     * message.
     */
    private Bundle mExtras;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // Messages are processed unless the "notifications_enabled" setting read through Utils is
        // false; it defaults to true when unset. A message with an empty data map is dropped
        // without logging.
        if (Utils.getBoolean(getApplicationContext(), "notifications_enabled", true)) {
            if (!data.isEmpty()) {
                if (mMO2ODebug) {
                    Log.d(TAG, "Data : " + data.toString());
                }
                // The message defaults to an empty string while URL and deep link default to null;
                // TextUtils.isEmpty treats both the same in the check below.
                String messageNotif ="";
                if (data.containsKey(NOTIFICATION_MESSAGE)) {
                    messageNotif = data.get(NOTIFICATION_MESSAGE);
                }
                if (mMO2ODebug) {
                    Log.d(TAG, "Notification Message: " + messageNotif);
                }
                String urlNotif = null;
                if (data.containsKey(NOTIFICATION_URL)) {
                    urlNotif = data.get(NOTIFICATION_URL);
                }
                if (mMO2ODebug) {
                    Log.d(TAG, "Notification url: " + urlNotif);
                }
                String deepLinkNotif = null;
                if (data.containsKey(NOTIFICATION_DEEPLINK)) {
                    deepLinkNotif = data.get(NOTIFICATION_DEEPLINK);
                }
                if (mMO2ODebug) {
                    Log.d(TAG, "Notification dl: " + deepLinkNotif);
                }
                // A notification is shown only if at least one of message, URL or deep link has
                // text; the deep link is used only in this check and otherwise travels in the
                // extras.
                if (TextUtils.isEmpty(messageNotif)
                        && TextUtils.isEmpty(urlNotif)
                        && TextUtils.isEmpty(deepLinkNotif)) {
                    if (mMO2ODebug) {
                        Log.d(TAG, "Notification not shown. NO DATA:: Message & URL &DL empty ");
                    }
                } else {
                    String title = Utils.getString(getApplicationContext(), "notif_title", "");
                    // Null when the key is absent; showNotification then uses the big-text style
                    // instead of a picture.
                    String imageNotif = data.get(NOTIFICATION_IMAGE);
                    boolean mo2oNotifications = Utils.getBoolean(getApplicationContext(), "mo2o_notifications_check", false);
                    String idNotif = "";
                    // Si se usan las notificaciones del SDK, solo se mostrarán las que lleven un number.
                    if (data.containsKey(NOTIFICATION_ID)&& !TextUtils.isEmpty(data.get(NOTIFICATION_ID))) {
                        idNotif = data.get(NOTIFICATION_ID);
                    }
                    Log.d(TAG, "NOTIFICATION id " + idNotif);
                    // With the SDK-notifications preference on (default off), a message with a
                    // missing or empty id returns here, so it is neither saved nor shown. With it
                    // off, an empty id is kept and the notification later gets ID 0.
                    if (mo2oNotifications && TextUtils.isEmpty(idNotif)) {
                        // No es notificacion MO2O
                        Log.d(TAG, "NOTIFICATION NOT TREATED ");
                        return;
                    }
                    Log.d(TAG, "NOTIFICATION TREATED " + idNotif);
                    MCMNotification notification = new MCMNotification();
                    notification.setmNotificationId(idNotif);
                    notification.setMessage(messageNotif);
                    notification.setmURL(urlNotif);
                    notification.setmNotificationId(idNotif);
                    mExtras = new Bundle();
                    HashMap<String, Object> params = new HashMap<>();
                    // Each data entry goes both into the params map of the MCMNotification and
                    // into mExtras as a string, so the activity opened from the notification
                    // receives the same keys.
                    for (String key : data.keySet()) {
                        String value = data.get(key);
                        params.put(key, value);
                        mExtras.putString(key, value);
                    }
                    notification.setmParams(params);
                    // Saving comes before showing, so the entry stays stored even if building or
                    // posting the notification throws.
                    saveNotification(getApplicationContext(), notification);
                    showNotification(idNotif, title, messageNotif, imageNotif);

                }
            }
        }
    }

    /**
     * Chooses the intent for a notification tap: the first of up to 20 running tasks that matches
     * the configured package and activity is reused through its top activity. If none matches, or
     * the lookup throws, the configured activity is launched instead, so a non-null intent is
     * returned.
     */
    private Intent getNotificationIntent(Context context) {
        Intent intent = null;
        try {

            ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(20);

            String packageName =
                    Utils.getString(context, "notification_activity_2_launch_package", "");
            String activityName =
                    Utils.getString(context, "notification_activity_2_launch", "");

            for (int i = 0; i < taskList.size(); i++) {
                ActivityManager.RunningTaskInfo runningTaskInfo = taskList.get(i);

                if (isActivityConfiguratedForGCM(runningTaskInfo, packageName, activityName)) {
                    intent = configureIntentToLaunchBackground(context, runningTaskInfo);
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception here, including ClassNotFoundException from Class.forName in the
            // background path, leaves intent null so the foreground path below is used.
            Log.d(TAG, "getNotificationIntent error activity");
            e.printStackTrace();
        }
        if (intent == null) {
            intent = configureIntentToLaunchForeground(context);
        }

        return intent;
    }

    private void showNotification(String idNotif, String title, String message, String image) {
        Context context = getApplicationContext();
        // The request code is the current time truncated to int, so each notification gets its own
        // PendingIntent; with a shared code, FLAG_UPDATE_CURRENT would replace the extras of
        // earlier notifications still shown.
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                        getNotificationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // Los canales de notificación solo existen a partir de Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O the compat builder is used with no channel, no image and no expanded
            // style.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(getStatusBarIcon(context))
                            .setContentTitle(title)
                            .setContentText(message);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setAutoCancel(true);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            notification = mBuilder.build();
        } else {
            // Creating a channel whose ID already exists keeps the importance it was first given,
            // so repeating this per notification leaves the channel's behaviour as first set.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_DETAIL, NotificationManager.IMPORTANCE_LOW);
            Notification.Builder mBuilder =
                    new Notification.Builder(context, CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(getStatusBarIcon(context))
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true);
            // With an image URL, the picture is downloaded synchronously through getBitmapFromURL
            // before the notification is built, and the message becomes the summary text. Without
            // one, BigTextStyle lets a long message expand.
            if (image != null && !image.equals("")) {
                notification =
                        new Notification.BigPictureStyle(mBuilder)
                                .bigPicture(getBitmapFromURL(image))
                                .setSummaryText(message)
                                .build();
            } else {
                notification = new Notification.BigTextStyle(mBuilder).bigText(message).build();
            }
        }
        Log.d(TAG, "NOTIFICATION notify " + idNotif);
        // The notification ID comes from the message id: "42" gives 42, while an empty or
        // non-numeric id such as "" or "abc" throws, is caught and leaves 0, so such notifications
        // replace one another.
        int numId = 0;
        try {
            numId = Integer.parseInt(idNotif);
        } catch (Exception e) {
        }
        mNotificationManager.notify(numId, notification);
    }

    /**
     * Obtenemos el drawable de la barra de notificacion del proyecto.
     *
     * @return Identificador del drawable de la barra de notificación del proyecto.
     */
    private int getStatusBarIcon(Context context) {
        // getIdentifier returns 0 when no drawable has the given name, so "status_bar_icon" is
        // tried only when "mt_status_bar_icon" is missing; if neither exists the result is 0.
        int identifier = context.getResources().getIdentifier("mt_status_bar_icon", "drawable", context.getPackageName());
        return identifier == 0
                ? context.getResources().getIdentifier("status_bar_icon", "drawable", context.getPackageName())
                : identifier;
    }

    /**
     * A task matches when its base activity's package equals the configured package ignoring case,
     * it has at least one activity, and its top activity's class name contains the configured
     * name. With an empty configured name, contains("") is true, so any task of that package
     * matches.
     */
    private boolean isActivityConfiguratedForGCM(ActivityManager.RunningTaskInfo runningTaskInfo,
                                                 String packageName, String activityName) {
        String basePackageName = runningTaskInfo.baseActivity.getPackageName();

        if (basePackageName.equalsIgnoreCase(packageName)
                && runningTaskInfo.numActivities != 0) {
            String topActivity = runningTaskInfo.topActivity
                    .getClassName();
            return topActivity.contains(activityName);
        } else {
            return false;
        }
    }

    /**
     * Prepara el intent para relanzar la activity que está en background.
     *
     * @param runningTaskInfo Información relativa a la Activity que se esta ejecutando.
     * @throws ClassNotFoundException Lanzamos una excepción en el caso de que la activity no fuera
     *                                encontrada.
     */
    private Intent configureIntentToLaunchBackground(Context context,
                                                     ActivityManager.RunningTaskInfo runningTaskInfo)
            throws ClassNotFoundException {
        ComponentName componentInfo = runningTaskInfo.topActivity;
        if (mMO2ODebug) {
            Log.d("Lanzar desde Background: " + componentInfo.getClassName());
        }
        // The top activity is rebuilt from its class name; FLAG_ACTIVITY_SINGLE_TOP lets an
        // instance already on top receive the intent through onNewIntent instead of being
        // recreated.
        Intent notificationIntent = new Intent(context, Class.forName(componentInfo.getClassName()));
        // The "gcm" extra marks the intent as a notification tap;
        // GNotificationHandler.treatNotification ignores bundles without it.
        notificationIntent.putExtra("gcm", true);
        notificationIntent.putExtras(mExtras);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return notificationIntent;
    }

    /**
     * Prepara el intent para lanzar la activity configurada.
     */
    private Intent configureIntentToLaunchForeground(Context context) {
        String packageName =
                Utils.getString(context, "notification_activity_2_launch_package", "");
        String activityName =
                Utils.getString(context, "notification_activity_2_launch", "");
        if (mMO2ODebug) {
            Log.d("Lanzar desde Foreground: " + packageName + " - " + activityName);
        }

        // Builds an explicit intent from the configured package and class names, both read with
        // empty defaults; FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance
        // of the target in its task.
        Intent notificationIntent = new Intent();
        ComponentName cn = new ComponentName(packageName, activityName);
        notificationIntent.setComponent(cn);
        notificationIntent.putExtra("gcm", true);
        notificationIntent.putExtras(mExtras);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return notificationIntent;
    }

    private void saveNotification(Context context, MCMNotification notification) {
        // The message id is handed to the Tracker and its delete flag cleared before the local
        // copy is stored.
        Tracker.getInstance(context).setIdLastNotificationMo2o(notification.getmNotificationId());
        Tracker.getInstance(context).setDeleteNotificationId(false);
        notifPreferences = context.getSharedPreferences(PREF_NOTIF_DATA, Context.MODE_PRIVATE);
        // The receive time in milliseconds is both the preference key and the date inside the
        // stored JSON, so two notifications saved in the same millisecond share a key and the
        // later overwrites the earlier. apply() writes asynchronously.
        long date = System.currentTimeMillis();
        notifPreferences.edit().putString(String.valueOf(date), new Gson().toJson(
                new SFNotification(notification.getMessage(), notification.getmURL(), date))).apply();
    }

    /**
     * Downloads and decodes an image on the calling thread. A malformed URL or any I/O error
     * returns null, as does data BitmapFactory cannot decode; once the stream is requested, it is
     * closed and the connection disconnected.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
