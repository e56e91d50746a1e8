/*
 * Gives every FilterView method an empty body, so callbacks that arrive after the panel is gone
 * can still call a view. The option lists and the filter are dropped, and nothing throws.
 */
package com.syvalio.app.presentation.home.map.filter;

import com.syvalio.app.domain.model.FilterStation;
import java.util.LinkedHashMap;

/**
 * Ignores every call; stands in for a detached FilterView.
 */
public class NullFilterView implements FilterView {

    @Override
    public void listBrands(LinkedHashMap<String, String> brands) {
    }

    @Override
    public void listGasTypes(LinkedHashMap<String, String> gasTypes) {
    }

    @Override
    public void filterStations(FilterStation filterStation, boolean isFilterApplied) {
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
