/*
 * Fetches the user's pay cards from the card repository and passes the list directly to the
 * callback set by setParams, without filtering or sorting.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CardRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Card;

import java.util.List;

/**
 * The user's pay cards.
 */
public class PayCardListInteractor extends BaseInteractor<PayCardListInteractor.Callback> {

    private CardRepository cardRepository;

    public PayCardListInteractor(CardRepository cardRepository) {
        this.cardRepository = cardRepository;
    }

    public void setParams(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // The list from getPayCards is forwarded as returned, so an empty or null result reaches
        // success the same way.
        callback.success(cardRepository.getPayCards());
    }

    public interface Callback extends BaseInteractorCallback {
        void success(List<Card> cards);
    }
}
