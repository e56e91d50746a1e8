/*
 * Gets a Checkout from the card repository's getPayCardUrls and passes it straight to the callback
 * that setParams stored; nothing else is done with it here.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.CardRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Checkout;

/**
 * Starts registering a new pay card: where its merchant page is.
 */
public class PayCardUrlsInteractor extends BaseInteractor<PayCardUrlsInteractor.Callback> {

    private CardRepository cardRepository;

    public PayCardUrlsInteractor(CardRepository cardRepository) {
        this.cardRepository = cardRepository;
    }

    public void setParams(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        // The Checkout is forwarded unchanged; if getPayCardUrls throws, success is never called.
        callback.success(cardRepository.getPayCardUrls());
    }

    public interface Callback extends BaseInteractorCallback {
        void success(Checkout checkout);
    }
}
