/*
 * A no-op InboxView: each method body is empty, so a presenter holding one can keep calling its
 * view without null checks and nothing reaches a screen.
 */
package com.syvalio.app.presentation.inbox;

import com.syvalio.app.domain.model.SFNotification;

import java.util.List;

/**
 * Ignores every call; stands in for a detached InboxView.
 */
public class NullInboxView implements InboxView {

    @Override
    public void emptyNotifcation() {
    }

    @Override
    public void showNotifications(List<SFNotification> notifications) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void connectionError() {
    }

    @Override
    public void error(String message) {
    }
}
