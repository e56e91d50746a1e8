/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): a screen told when a
 * notification is shown.
 */
package com.mo2o.mcmsdk.interfaces;

import com.mo2o.mcmsdk.datamodel.MCMNotification;

public interface INotificationPresented {

    void onNotificationPresented(MCMNotification notification);
}
