package com.syvalio.app.presentation.idleResource;

import androidx.test.espresso.IdlingResource;

/**
 * Idle once the refuel screen has shown both its car and its pay card, so a UI test waits for
 * them before it goes on.
 */
public class RefuelIdlingResource implements IdlingResource {

    private volatile boolean carIdle;
    private volatile boolean paycardIdle;
    private volatile ResourceCallback callback;

    @Override
    public String getName() {
        return RefuelIdlingResource.class.getName();
    }

    @Override
    public boolean isIdleNow() {
        return carIdle && paycardIdle;
    }

    @Override
    public void registerIdleTransitionCallback(ResourceCallback callback) {
        this.callback = callback;
    }

    public void setCarIdleState(boolean idle) {
        carIdle = idle;
        notifyIfIdle();
    }

    public void setPaycardIdleState(boolean idle) {
        paycardIdle = idle;
        notifyIfIdle();
    }

    private void notifyIfIdle() {
        if (callback != null && isIdleNow()) {
            callback.onTransitionToIdle();
        }
    }
}
