/*
 * Builds the map's filter panel, fills the brand and fuel pickers through FilterPresenter, and
 * passes the chosen filter up to the parent MapFragment. onCreateView wires the widgets and
 * creates the presenter. The options load only through reloadView, and its results land in
 * listBrands and listGasTypes, which set the loaded flags. The apply button goes through the
 * presenter's applyFilter. The clear button resets the widgets and sends an empty FilterStation
 * straight to the parent, bypassing the presenter.
 */
package com.syvalio.app.presentation.home.map.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseFragment;
import com.syvalio.app.presentation.home.map.MapFragment;
import com.syvalio.app.presentation.views.SFListPicker;

import java.util.LinkedHashMap;

/**
 * The filter panel of the map: brand, fuel, services and order by price. Applying it or clearing
 * it hands the filter to the MapFragment that holds this panel.
 */
public class FilterFragment extends BaseFragment<FilterPresenter> implements FilterView {

    private SFListPicker mBrandPicker;
    private SFListPicker mGasPicker;
    /**
     * Order matters: the apply handler reads indexes 0 to 6 as market, vending, restaurant,
     * automatic wash, manual wash, water and air, and toilets, the order in which onCreateView
     * builds the array.
     */
    private CompoundButton[] mServiceSwitches;
    private CompoundButton mOrderByPriceSwitch;
    /**
     * Set only when a list arrives, so after a failed request the flag stays false and reloadView
     * asks again.
     */
    private boolean mBrandsLoaded;
    private boolean mGasTypesLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        mBrandPicker = view.findViewById(R.id.filter_brand_picker);
        mGasPicker = view.findViewById(R.id.filter_gas_picker);
        mServiceSwitches = new CompoundButton[]{view.findViewById(R.id.filter_market_switch),
                view.findViewById(R.id.filter_vending_switch), view.findViewById(R.id.filter_restaurant_switch),
                view.findViewById(R.id.filter_automatic_wash_switch), view.findViewById(R.id.filter_manual_wash_switch),
                view.findViewById(R.id.filter_water_air_switch), view.findViewById(R.id.filter_toilets_switch)};
        mOrderByPriceSwitch = view.findViewById(R.id.filter_order_by_price_switch);
        view.findViewById(R.id.filter_apply_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter parses the fuel picker's selected key as an integer, so those keys
                // must be numeric strings or null.
                mPresenter.applyFilter(mBrandPicker.getSelectedKey(), mGasPicker.getSelectedKey(),
                        mServiceSwitches[0].isChecked(), mServiceSwitches[1].isChecked(),
                        mServiceSwitches[2].isChecked(), mServiceSwitches[3].isChecked(),
                        mServiceSwitches[4].isChecked(), mServiceSwitches[5].isChecked(),
                        mServiceSwitches[6].isChecked(), mOrderByPriceSwitch.isChecked());
            }
        });
        view.findViewById(R.id.filter_clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The widgets are reset first so the panel matches the empty filter that is sent;
                // isFilterApplied is false here without asking the presenter.
                clearOptions();
                filterStations(new FilterStation(), false);
            }
        });
        // Until the server lists arrive, each picker offers only the "all" option, so both pickers
        // are usable right after creation.
        mBrandPicker.setParams(getString(R.string.filter_brand), withAnyOption(FilterPresenter.ANY_BRAND,
                new LinkedHashMap<String, String>()));
        mGasPicker.setParams(getString(R.string.filter_gas), withAnyOption(FilterPresenter.ANY_GAS_TYPE,
                new LinkedHashMap<String, String>()));
        // The presenter is created last; until onCreateView has run, mPresenter is null and
        // reloadView does nothing.
        mPresenter = new FilterPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getBrandListInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getGasTypeListInteractor(getActivity().getApplicationContext()), this);
        return view;
    }

    /**
     * Asks for the brands and gas types that are still missing, e.g. after a failed request.
     */
    public void reloadView() {
        // The request is skipped only when both flags are true. If just one list has loaded,
        // loadOptions still requests both, and the loaded picker is filled again.
        if (mPresenter != null && !(mBrandsLoaded && mGasTypesLoaded)) {
            mPresenter.loadOptions();
        }
    }

    private void clearOptions() {
        mBrandPicker.setSelectedKey(FilterPresenter.ANY_BRAND);
        mGasPicker.setSelectedKey(FilterPresenter.ANY_GAS_TYPE);
        for (CompoundButton serviceSwitch : mServiceSwitches) {
            serviceSwitch.setChecked(false);
        }
        mOrderByPriceSwitch.setChecked(false);
    }

    /**
     * LinkedHashMap keeps insertion order, so the "all" entry comes first. A server entry with the
     * same key would replace its label but keep that first place.
     */
    private LinkedHashMap<String, String> withAnyOption(String anyKey, LinkedHashMap<String, String> values) {
        LinkedHashMap<String, String> options = new LinkedHashMap<>();
        options.put(anyKey, getString(R.string.filter_all));
        options.putAll(values);
        return options;
    }

    @Override
    public void listBrands(LinkedHashMap<String, String> brands) {
        mBrandPicker.setParams(getString(R.string.filter_brand), withAnyOption(FilterPresenter.ANY_BRAND, brands));
        mBrandsLoaded = true;
    }

    @Override
    public void listGasTypes(LinkedHashMap<String, String> gasTypes) {
        mGasPicker.setParams(getString(R.string.filter_gas), withAnyOption(FilterPresenter.ANY_GAS_TYPE, gasTypes));
        mGasTypesLoaded = true;
    }

    @Override
    public void filterStations(FilterStation filterStation, boolean isFilterApplied) {
        ((MapFragment) getParentFragment()).filterStations(filterStation, isFilterApplied);
    }

    /**
     * This panel shows no loading indicator; both loading calls are accepted and ignored.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void connectionError() {
        showErrorConnection();
    }

    @Override
    public void error(String message) {
        showError(message);
    }
}
