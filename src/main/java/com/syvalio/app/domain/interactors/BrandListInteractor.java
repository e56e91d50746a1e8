/*
 * Turns the station repository's brand list into an insertion-ordered map from brand id to brand
 * name and hands it to the callback. setParams must be called before doLogic runs so that the
 * callback is set.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Brand;

import java.util.LinkedHashMap;

/**
 * The station brands, as their names by id, in the server's order.
 */
public class BrandListInteractor extends BaseInteractor<BrandListInteractor.Callback> {

    private StationRepository stationRepository;

    public BrandListInteractor(StationRepository stationRepository) {
        this.stationRepository = stationRepository;
    }

    public void setParams(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // A LinkedHashMap keeps the repository's iteration order; a duplicate id keeps its first
        // position but takes the later name.
        LinkedHashMap<String, String> brands = new LinkedHashMap<>();
        for (Brand brand : stationRepository.getBrands()) {
            brands.put(brand.getId(), brand.getName());
        }
        callback.success(brands);
    }

    public interface Callback extends BaseInteractorCallback {
        void success(LinkedHashMap<String, String> brands);
    }
}
