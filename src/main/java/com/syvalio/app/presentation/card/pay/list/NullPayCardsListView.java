/*
 * Gives every PayCardsListView method an empty body and keeps no fields. Any call, with any card
 * list, index, array or message, returns at once and has no effect.
 */
package com.syvalio.app.presentation.card.pay.list;

import com.syvalio.app.domain.model.Card;

import java.util.List;

/**
 * Ignores every call; stands in for a detached PayCardsListView.
 */
public class NullPayCardsListView implements PayCardsListView {

    @Override
    public void fillDefaultPayCard(String name, String number) {
    }

    @Override
    public void showPayCardsSelector(String[] elements) {
    }

    @Override
    public void showNoPayCards() {
    }

    @Override
    public void showListPayCards(List<Card> list, int defaultCardIndex) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void connectionError() {
    }

    @Override
    public void error(String message) {
    }
}
