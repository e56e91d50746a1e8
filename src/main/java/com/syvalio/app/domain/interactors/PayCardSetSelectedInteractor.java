/*
 * Calls the card repository's setSelected with the card id stored by setParams, then reports
 * success; setParams must be called before doLogic.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CardRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

/**
 * Makes a pay card the default one.
 */
public class PayCardSetSelectedInteractor extends BaseInteractor<PayCardSetSelectedInteractor.Callback> {

    private CardRepository cardRepository;
    /**
     * A primitive id, 0 until setParams sets it, and kept between runs.
     */
    private int idCard;

    public PayCardSetSelectedInteractor(CardRepository cardRepository) {
        this.cardRepository = cardRepository;
    }

    public void setParams(int idCard, Callback callback) {
        this.idCard = idCard;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        cardRepository.setSelected(idCard);
        // Success follows only a setSelected call that returned without throwing.
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
