package com.syvalio.app.presentation.card.pay.register;

/**
 * A screen that hosts the card registration: told when a card was registered and when the user
 * leaves the card step without one.
 */
public interface PayCardRegisterContainer {
    void registerPayCardSuccess();

    void registerPayCardFinish();
}
