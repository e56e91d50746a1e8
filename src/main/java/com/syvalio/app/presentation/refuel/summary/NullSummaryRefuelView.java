/*
 * A SummaryRefuelView whose methods all return at once, so a presenter can keep calling its view
 * after the dialog has gone without null checks.
 */
package com.syvalio.app.presentation.refuel.summary;

/**
 * Ignores every call; stands in for a detached SummaryRefuelView.
 */
public class NullSummaryRefuelView implements SummaryRefuelView {

    @Override
    public void goToHome() {
    }

    @Override
    public void refuelCanceled() {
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
