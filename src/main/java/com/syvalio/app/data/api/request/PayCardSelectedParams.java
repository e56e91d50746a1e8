package com.syvalio.app.data.api.request;

/**
 * Body for payCardSelected: the card that becomes the default one.
 */
public class PayCardSelectedParams {
    private int idCard;

    public PayCardSelectedParams(int idCard) {
        this.idCard = idCard;
    }
}
