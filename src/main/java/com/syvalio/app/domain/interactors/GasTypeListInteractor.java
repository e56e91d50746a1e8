/*
 * Converts the station repository's gas-type list into an ordered map from the id, written as
 * text, to the name. The map is then passed to the callback set by setParams.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.TypeGas;

import java.util.LinkedHashMap;

/**
 * The gas types, as their names by id (the id as text), in the server's order.
 */
public class GasTypeListInteractor extends BaseInteractor<GasTypeListInteractor.Callback> {

    private StationRepository stationRepository;

    public GasTypeListInteractor(StationRepository stationRepository) {
        this.stationRepository = stationRepository;
    }

    public void setParams(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        LinkedHashMap<String, String> gasTypes = new LinkedHashMap<>();
        for (TypeGas typeGas : stationRepository.getListGasType()) {
            // String.valueOf gives the id's text form for the String keys; a repeated id keeps one
            // entry, at its first position, holding the later name.
            gasTypes.put(String.valueOf(typeGas.getId()), typeGas.getName());
        }
        callback.success(gasTypes);
    }

    public interface Callback extends BaseInteractorCallback {
        void success(LinkedHashMap<String, String> gasTypes);
    }
}
