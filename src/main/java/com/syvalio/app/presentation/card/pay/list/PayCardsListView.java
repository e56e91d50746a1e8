package com.syvalio.app.presentation.card.pay.list;

import com.syvalio.app.domain.model.Card;
import com.syvalio.app.presentation.base.BaseView;

import java.util.List;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The user's pay cards: the default one, the list, and the choice of a new default.
 */
@ThreadDecoratedView
public interface PayCardsListView extends BaseView {
    void fillDefaultPayCard(String name, String number);

    void showPayCardsSelector(String[] elements);

    void showNoPayCards();

    void showListPayCards(List<Card> list, int defaultCardIndex);
}
