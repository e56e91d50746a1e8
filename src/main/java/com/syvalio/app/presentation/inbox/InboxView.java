/*
 * Screen contract for the inbox: either the empty text or the list, plus the loading and error
 * calls from BaseView that NullInboxView also implements.
 */
package com.syvalio.app.presentation.inbox;

import com.syvalio.app.domain.model.SFNotification;
import com.syvalio.app.presentation.base.BaseView;

import java.util.List;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The push notifications this device has received.
 */
@ThreadDecoratedView
public interface InboxView extends BaseView {
    void emptyNotifcation();

    void showNotifications(List<SFNotification> notifications);
}
