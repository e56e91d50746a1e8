package com.syvalio.app.presentation.car.statistics;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * A car's figures of one month: litres refuelled, kilometres driven and the average consumption
 * in litres per 100 km.
 */
@ThreadDecoratedView
public interface StatisticsView extends BaseView {
    void showMonth(int month, int year);

    void showSummary(int liters, int km, float averageConsumption);
}
