/*
 * Deletes, through the card repository, the pay card whose id setParams stored, then reports
 * success to the callback; setParams must run before doLogic.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CardRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;

/**
 * Deletes a pay card.
 */
public class PayCardDeleteInteractor extends BaseInteractor<PayCardDeleteInteractor.Callback> {

    private CardRepository cardRepository;
    private int idCard;

    public PayCardDeleteInteractor(CardRepository cardRepository) {
        this.cardRepository = cardRepository;
    }

    public void setParams(int idCard, Callback callback) {
        this.idCard = idCard;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        cardRepository.delete(idCard);
        // Only reached after delete returns normally; an exception from it leaves doLogic without
        // calling success.
        callback.success();
    }

    public interface Callback extends BaseInteractorCallback {
        void success();
    }
}
