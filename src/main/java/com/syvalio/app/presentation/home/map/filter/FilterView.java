/*
 * Declares the calls the filter panel receives: the brand and gas type option maps, each keyed by
 * id with its label, and the finished filter together with whether it is applied.
 */
package com.syvalio.app.presentation.home.map.filter;

import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.presentation.base.BaseView;

import java.util.LinkedHashMap;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The station filter panel over the map.
 */
@ThreadDecoratedView
public interface FilterView extends BaseView {
    void listBrands(LinkedHashMap<String, String> brands);

    void listGasTypes(LinkedHashMap<String, String> gasTypes);

    void filterStations(FilterStation filterStation, boolean isFilterApplied);
}
