/*
 * Presents the notification an activity was opened with, using the extras built by
 * GFirebaseMessagingService. treatNotification acts only on bundles carrying the "gcm" flag: it
 * copies id, message, URL and every extra into the Tracker's current notification, reports it
 * through the tracker's request object and tells the activity if it implements
 * INotificationPresented. It then either opens the URL in WebActivity or, unless the tracker
 * disables dialogs, shows a blocking dialog whose first button notifies INotificationClosed.
 */
package com.syvalio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mo2o.mcmsdk.activities.WebActivity;
import com.mo2o.mcmsdk.controllers.Tracker;
import com.mo2o.mcmsdk.handlers.NotificationsHandler;
import com.mo2o.mcmsdk.interfaces.INotificationClosed;
import com.mo2o.mcmsdk.interfaces.INotificationPresented;
import com.mo2o.mcmsdk.utils.Log;
import com.mo2o.mcmsdk.utils.Utils;
import com.mo2o.mcmsdk.views.NotificationDialog;

import java.util.HashMap;

public class GNotificationHandler {
    public static final String TAG = NotificationsHandler.class.getSimpleName();

    /**
     * Procesa la notificación recibida en los extras y la presenta.
     */
    public static void treatNotification(final Activity context, Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("gcm")) {
                String id = extras.getString("data.n");
                String mensaje = extras.getString("message");
                String url = extras.getString("data.url");
                final Tracker tracker = Tracker.getInstance(context);
                // The one Tracker-held notification object is overwritten field by field, so it
                // reflects only the most recently treated notification, and the callbacks below
                // receive that object.
                tracker.getmMCMNotification().setmNotificationId(id);
                tracker.getmMCMNotification().setMessage(mensaje);
                tracker.getmMCMNotification().setmURL(url);
                HashMap<String, Object> params = new HashMap<>();
                // Values are copied as stored, so non-string extras such as the boolean "gcm" flag
                // also end up in params.
                for (String key : extras.keySet()) {
                    params.put(key, extras.get(key));

                }
                tracker.getmMCMNotification().setmParams(params);
                Log.d(TAG, "NOTIFICATION ID " + id);
                Log.d(TAG, "NOTIFICATION MESSAGE " + mensaje);
                Log.d(TAG, "NOTIFICATION URL " + url);
                // Comunicamos al servidor que se ha recibido y presentado.
                tracker.getmRequest().sendRequest(3, null, false);
                // Notificamos a la activity que se acaba de presentar la notificación.
                if (context instanceof INotificationPresented) {
                    ((INotificationPresented) context).onNotificationPresented(tracker.getmMCMNotification());
                }
                // A non-empty URL takes precedence, so no dialog is shown in that case; the
                // activity is passed to the tracker for both web and close handling before
                // WebActivity starts.
                if (!TextUtils.isEmpty(url)) {
                    // La notificación tiene url: se guardan los contextos para saber cuando se
                    // cierra.
                    tracker.setWebNotifContext(context);
                    tracker.setNotifCloseContext(context);
                    // El mensaje contiene un enlace a una página web.
                    Log.d(TAG, "URL CONTENT " + url);
                    Intent intentWeb =
                            new Intent(context, WebActivity.class);
                    intentWeb.putExtra("WEB", url);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the web page out of the back stack once the
                    // user leaves it.
                    intentWeb.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intentWeb);
                } else if (!tracker.isDisableDialogNotification()) {
                    // Se crea el NotificationDialog para poder mostrar la notificación.
                    final NotificationDialog dialogNotificacion = new NotificationDialog(context,
                            android.R.style.Theme_Translucent_NoTitleBar,
                            Utils.getString(context, "app_name", ""),
                            tracker.getmMCMNotification().getMessage(),
                            Utils.getString(context, "notif_dialog_ok", "Ok"));
                    // Back presses and outside touches are disabled, so the dialog closes only
                    // through its first button, whose listener is attached right after show.
                    dialogNotificacion.setCancelable(false);
                    dialogNotificacion.setCanceledOnTouchOutside(false);
                    dialogNotificacion.show();
                    dialogNotificacion.setListener(new NotificationDialog.OnCLick() {
                        @Override
                        public void btn1Click() {
                            dialogNotificacion.dismiss();
                            if (context instanceof INotificationClosed) {
                                ((INotificationClosed) context).onNotificationClosed(tracker.getmMCMNotification());
                            }
                        }

                        @Override
                        public void btn2Click() {
                        }
                    });
                }
            }
        }
    }
}
