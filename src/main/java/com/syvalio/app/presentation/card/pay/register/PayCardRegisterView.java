package com.syvalio.app.presentation.card.pay.register;

import com.syvalio.app.domain.model.Checkout;
import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The merchant page where a new pay card is entered.
 */
@ThreadDecoratedView
public interface PayCardRegisterView extends BaseView {
    void loadWebView(Checkout checkout);

    void hideWebView();

    void registerSuccess();
}
