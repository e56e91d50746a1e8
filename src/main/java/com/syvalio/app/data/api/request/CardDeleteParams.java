package com.syvalio.app.data.api.request;

/**
 * Body for payCardDelete and loyaltyCardDelete.
 */
public class CardDeleteParams {
    private int idCard;

    public CardDeleteParams(int idCard) {
        this.idCard = idCard;
    }
}
