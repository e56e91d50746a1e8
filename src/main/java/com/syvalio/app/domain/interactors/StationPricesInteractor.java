/*
 * Fetches the gas price list of one station by id and hands it to the callback stored by
 * setParams. An InvalidTokenException from the repository becomes tokenInvalidError; other
 * exceptions propagate out of doLogic.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.StationRepository;
import com.syvalio.app.data.exceptions.InvalidTokenException;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.GasPrice;

import java.util.List;

public class StationPricesInteractor extends BaseInteractor<StationPricesInteractor.Callback> {

    private StationRepository stationRepository;

    /**
     * Stays 0 until setParams is called.
     */
    private long idStation;

    public void setParams(long idStation, Callback callback) {
        this.idStation = idStation;
        this.callback = callback;
    }

    public StationPricesInteractor(StationRepository stationRepository){
        this.stationRepository = stationRepository;
    }

    @Override
    public void doLogic() throws Exception {
        try {
            // The list reaches success exactly as stationPrices returns it; null or empty results
            // are not checked here.
            callback.success(stationRepository.stationPrices(idStation));
        } catch (InvalidTokenException e) {
            callback.tokenInvalidError();
        }
    }

    public interface Callback extends BaseInteractorCallback {
        public void success(List<GasPrice> response);
        public void tokenInvalidError();
    }
}
