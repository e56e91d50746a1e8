/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): a screen told when
 * the user closes a notification.
 */
package com.mo2o.mcmsdk.interfaces;

import com.mo2o.mcmsdk.datamodel.MCMNotification;

public interface INotificationClosed {

    void onNotificationClosed(MCMNotification notification);
}
