/*
 * Asks the station repository to cancel the supply whose id setParams stored, then reports
 * success; setParams must run before doLogic so the id and callback are set.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

/**
 * Cancels a started supply, closing the pump.
 */
public class CancelSupplyInteractor extends BaseInteractor<CancelSupplyInteractor.Callback> {

    private StationRepository stationRepository;
    private String idSupply;

    public CancelSupplyInteractor(StationRepository stationRepository) {
        this.stationRepository = stationRepository;
    }

    public void setParams(String idSupply, Callback callback) {
        this.idSupply = idSupply;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        stationRepository.cancelSupply(idSupply);
        // Reached only if cancelSupply returns without throwing; an exception leaves doLogic
        // before success is called.
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
