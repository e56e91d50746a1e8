/*
 * Gives every StatisticsView method an empty body and keeps no fields, so any month, figure or
 * message is dropped and the call returns at once.
 */
package com.syvalio.app.presentation.car.statistics;

/**
 * Ignores every call; stands in for a detached StatisticsView.
 */
public class NullStatisticsView implements StatisticsView {

    @Override
    public void showMonth(int month, int year) {
    }

    @Override
    public void showSummary(int liters, int km, float averageConsumption) {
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
