package com.syvalio.app.presentation.card.pay.register;

import android.net.Uri;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.PayCardDeleteInteractor;
import com.syvalio.app.domain.interactors.PayCardListInteractor;
import com.syvalio.app.domain.interactors.PayCardUrlsInteractor;
import com.syvalio.app.domain.model.Card;
import com.syvalio.app.domain.model.Checkout;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a new pay card on the merchant page. The page's form parameters name the result URLs
 * (urlOk, urlKo) it sends the browser to; the first of them to be reached ends the registration.
 * Cancelling a registration that has started deletes the card added since it started, if any:
 * one registration adds at most one card.
 */
public class PayCardRegisterPresenter extends BasePresenter<PayCardRegisterView> {

    private PayCardUrlsInteractor payCardUrlsInteractor;
    private PayCardDeleteInteractor payCardDeleteInteractor;
    private PayCardListInteractor payCardListInteractor;
    private List<Integer> cardIdsBefore = new ArrayList<>();
    private String urlOk;
    private String urlKo;
    private boolean registering;

    public PayCardRegisterPresenter(InteractorExecutor executor, PayCardUrlsInteractor payCardUrlsInteractor,
                                    PayCardDeleteInteractor payCardDeleteInteractor,
                                    PayCardListInteractor payCardListInteractor, PayCardRegisterView view) {
        super(executor, view);
        this.payCardUrlsInteractor = payCardUrlsInteractor;
        this.payCardDeleteInteractor = payCardDeleteInteractor;
        this.payCardListInteractor = payCardListInteractor;
    }

    /**
     * Notes the cards the user has, then opens the merchant page.
     */
    public void start() {
        view.showLoading();
        payCardListInteractor.setParams(new RegisterCallback() {
            @Override
            public void success(List<Card> cards) {
                for (Card card : cards) {
                    cardIdsBefore.add(card.getId());
                }
                requestMerchantPage();
            }
        });
        executor.execute(payCardListInteractor);
    }

    private void requestMerchantPage() {
        payCardUrlsInteractor.setParams(new PayCardUrlsInteractor.Callback() {
            @Override
            public void success(Checkout checkout) {
                Uri form = Uri.parse("?" + checkout.getParameters());
                urlOk = form.getQueryParameter("urlOk");
                urlKo = form.getQueryParameter("urlKo");
                registering = true;
                view.hideLoading();
                view.loadWebView(checkout);
            }

            @Override
            public void connectionError() {
                view.hideLoading();
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.hideLoading();
                view.error(message);
            }
        });
        executor.execute(payCardUrlsInteractor);
    }

    /**
     * Each address the web view goes to. A refused card ends in an error without a message.
     */
    public void urlReceived(String url) {
        if (!registering) {
            return;
        }
        if (urlOk != null && url.startsWith(urlOk)) {
            registering = false;
            view.hideWebView();
            view.registerSuccess();
        } else if (urlKo != null && url.startsWith(urlKo)) {
            registering = false;
            view.hideWebView();
            view.error("");
        }
    }

    public void cancelRegitration() {
        if (!registering) {
            return;
        }
        registering = false;
        payCardListInteractor.setParams(new RegisterCallback() {
            @Override
            public void success(List<Card> cards) {
                for (Card card : cards) {
                    if (!cardIdsBefore.contains(card.getId())) {
                        deleteCard(card.getId());
                    }
                }
            }
        });
        executor.execute(payCardListInteractor, false);
    }

    private void deleteCard(int idCard) {
        payCardDeleteInteractor.setParams(idCard, new PayCardDeleteInteractor.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void connectionError() {
                view.connectionError();
            }

            @Override
            public void error(String message) {
                view.error(message);
            }
        });
        executor.execute(payCardDeleteInteractor, false);
    }

    /**
     * A card list request of this screen; its failures end the loading and are shown.
     */
    private abstract class RegisterCallback implements PayCardListInteractor.Callback {
        @Override
        public void connectionError() {
            view.hideLoading();
            view.connectionError();
        }

        @Override
        public void error(String message) {
            view.hideLoading();
            view.error(message);
        }
    }
}
