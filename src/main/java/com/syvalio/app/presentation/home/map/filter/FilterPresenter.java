/*
 * Loads the brand and gas type maps through two interactors and sends each one to the view on its
 * own. It also builds a FilterStation from the panel's choices. loadOptions starts both requests
 * one after the other without waiting, so they can finish in either order. Each failure is
 * reported separately, so two failures can show two errors. applyFilter works only on its
 * arguments and keeps no state between calls.
 */
package com.syvalio.app.presentation.home.map.filter;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.BrandListInteractor;
import com.syvalio.app.domain.interactors.GasTypeListInteractor;
import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.LinkedHashMap;

/**
 * Offers the server's brands and gas types and turns the chosen options into the stations'
 * filter. A filter that differs from the empty one counts as applied.
 */
public class FilterPresenter extends BasePresenter<FilterView> {

    /**
     * Key of the "all brands" option; applyFilter passes it on as idBrand unchanged.
     */
    public static final String ANY_BRAND = "";
    /**
     * Key of the "all gas types" option; parsed as a number it gives -1, the same id applyFilter
     * uses for a null gas type.
     */
    public static final String ANY_GAS_TYPE = "-1";

    private BrandListInteractor brandListInteractor;
    private GasTypeListInteractor gasTypeListInteractor;

    public FilterPresenter(InteractorExecutor executor, BrandListInteractor brandListInteractor,
                           GasTypeListInteractor gasTypeListInteractor, FilterView view) {
        super(executor, view);
        this.brandListInteractor = brandListInteractor;
        this.gasTypeListInteractor = gasTypeListInteractor;
    }

    public void loadOptions() {
        // setParams must come before execute, because the interactor carries the callback it
        // reports to.
        brandListInteractor.setParams(new BrandListInteractor.Callback() {
            @Override
            public void success(LinkedHashMap<String, String> brands) {
                view.listBrands(brands);
            }

            @Override
            public void connectionError() {
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.error(message);
            }
        });
        executor.execute(brandListInteractor, false);
        gasTypeListInteractor.setParams(new GasTypeListInteractor.Callback() {
            @Override
            public void success(LinkedHashMap<String, String> gasTypes) {
                view.listGasTypes(gasTypes);
            }

            @Override
            public void connectionError() {
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.error(message);
            }
        });
        executor.execute(gasTypeListInteractor, false);
    }

    public void applyFilter(String idBrand, String idGasType, boolean market, boolean vending, boolean restaurant,
                            boolean automaticWash, boolean manualWash, boolean waterAir, boolean toilets,
                            boolean orderByPrice) {
        // Worked: "7" gives 7, while "-1" and null both give -1. A key that is not a number makes
        // parseInt throw NumberFormatException.
        int idTypeProduct = idGasType == null ? -1 : Integer.parseInt(idGasType);
        FilterStation filterStation = new FilterStation(idBrand, market, vending, restaurant, automaticWash,
                manualWash, waterAir, toilets, orderByPrice, idTypeProduct);
        // The filter counts as applied when it differs, by FilterStation.equals, from a newly
        // built FilterStation.
        view.filterStations(filterStation, !filterStation.equals(new FilterStation()));
    }
}
