/*
 * The cards field is the shared state here: requestPayCards replaces it with each list that
 * arrives, onClickDefaultPayCard builds the selector labels from it, and setDefaultCard looks the
 * card up by the same index. Selector positions and list positions therefore agree only while no
 * newer list has arrived in between. Each interactor request shows the loader, sets params and a
 * callback, then executes. Every callback hides the loader first, and each successful change ends
 * in a fresh requestPayCards.
 */
package com.syvalio.app.presentation.card.pay.list;

import com.syvalio.app.domain.executor.InteractorExecutor;
import com.syvalio.app.domain.interactors.PayCardDeleteInteractor;
import com.syvalio.app.domain.interactors.PayCardListInteractor;
import com.syvalio.app.domain.interactors.PayCardSetSelectedInteractor;
import com.syvalio.app.domain.model.Card;
import com.syvalio.app.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's pay cards with the default one apart, and makes another card the default or
 * deletes one, listing them again afterwards. The selector offers the cards in the list's order.
 */
public class PayCardsListPresenter extends BasePresenter<PayCardsListView> {

    private PayCardListInteractor payCardListInteractor;
    private PayCardSetSelectedInteractor payCardSetSelectedInteractor;
    private PayCardDeleteInteractor payCardDeleteInteractor;
    /**
     * Starts empty, so before the first list arrives the selector has no entries.
     */
    private List<Card> cards = new ArrayList<>();

    public PayCardsListPresenter(InteractorExecutor executor, PayCardListInteractor payCardListInteractor,
                                 PayCardSetSelectedInteractor payCardSetSelectedInteractor,
                                 PayCardDeleteInteractor payCardDeleteInteractor, PayCardsListView view) {
        super(executor, view);
        this.payCardListInteractor = payCardListInteractor;
        this.payCardSetSelectedInteractor = payCardSetSelectedInteractor;
        this.payCardDeleteInteractor = payCardDeleteInteractor;
    }

    /**
     * With no card marked as selected, the first one counts as the default.
     */
    public void requestPayCards() {
        view.showLoading();
        payCardListInteractor.setParams(new PayCardListInteractor.Callback() {
            @Override
            public void success(List<Card> list) {
                view.hideLoading();
                // Stored before the empty check, so an empty answer also empties the selector.
                cards = list;
                if (list.isEmpty()) {
                    view.showNoPayCards();
                    return;
                }
                int defaultIndex = 0;
                // There is no break, so with several selected cards the last one wins: selected
                // flags on indexes 1 and 2 of three cards give defaultIndex 2.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        defaultIndex = i;
                    }
                }
                view.showListPayCards(list, defaultIndex);
                // list is non-empty here, so defaultIndex always points at a real card.
                view.fillDefaultPayCard(list.get(defaultIndex).getName(), list.get(defaultIndex).getNumber());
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
        executor.execute(payCardListInteractor);
    }

    /**
     * Requests still running report nothing once stopped.
     */
    public void stop() {
        executor.stopInteractors();
    }

    public void onClickDefaultPayCard() {
        String[] elements = new String[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            // A card named Work with number 1234 becomes the entry "Work 1234".
            elements[i] = cards.get(i).getName() + " " + cards.get(i).getNumber();
        }
        view.showPayCardsSelector(elements);
    }

    /**
     * index must lie within cards; with cards empty, get throws IndexOutOfBoundsException.
     */
    public void setDefaultCard(int index) {
        view.showLoading();
        // setParams comes before execute, since the interactor handed to the executor is the one
        // just configured.
        payCardSetSelectedInteractor.setParams(cards.get(index).getId(), new PayCardSetSelectedInteractor.Callback() {
            @Override
            public void success() {
                view.hideLoading();
                // Lists again so the new default and the selector entries come from fresh data;
                // this shows the loader a second time.
                requestPayCards();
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
        executor.execute(payCardSetSelectedInteractor);
    }

    public void onClickRemoveCard(Card card) {
        view.showLoading();
        // Only the card's id is sent; the card need not be in cards.
        payCardDeleteInteractor.setParams(card.getId(), new PayCardDeleteInteractor.Callback() {
            @Override
            public void success() {
                view.hideLoading();
                // Lists again so the deleted card disappears from the view and cards no longer
                // holds it.
                requestPayCards();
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
        executor.execute(payCardDeleteInteractor);
    }
}
