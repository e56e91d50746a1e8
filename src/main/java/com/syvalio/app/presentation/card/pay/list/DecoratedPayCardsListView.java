/*
 * Wraps a PayCardsListView and routes each call through threadSpec.execute as a Runnable that
 * calls the same method on the wrapped view with the same arguments. No value comes back to the
 * caller, and no state is kept beyond the two constructor references. The wrapped view acts only
 * when threadSpec runs the Runnable, and reference arguments such as lists and arrays reach it as
 * the caller's own objects.
 */
package com.syvalio.app.presentation.card.pay.list;

import com.syvalio.app.domain.model.Card;

import java.util.List;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

/**
 * Hands every PayCardsListView call to threadSpec, which runs it on the main thread.
 */
public class DecoratedPayCardsListView implements PayCardsListView {
    private final PayCardsListView undecoratedView;
    private final ThreadSpec threadSpec;

    public DecoratedPayCardsListView(PayCardsListView undecoratedView, ThreadSpec threadSpec) {
        this.undecoratedView = undecoratedView;
        this.threadSpec = threadSpec;
    }

    @Override
    public void fillDefaultPayCard(final String name, final String number) {
        // name and number are handed on unchanged, null included.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.fillDefaultPayCard(name, number);
            }
        });
    }

    @Override
    public void showPayCardsSelector(final String[] elements) {
        // The array is captured, not copied, so the wrapped view gets the same elements in the
        // same order the caller built.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showPayCardsSelector(elements);
            }
        });
    }

    @Override
    public void showNoPayCards() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showNoPayCards();
            }
        });
    }

    @Override
    public void showListPayCards(final List<Card> list, final int defaultCardIndex) {
        // list and defaultCardIndex travel together in one Runnable, so the wrapped view never
        // receives one without the other.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showListPayCards(list, defaultCardIndex);
            }
        });
    }

    @Override
    public void showLoading() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.showLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.hideLoading();
            }
        });
    }

    @Override
    public void connectionError() {
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.connectionError();
            }
        });
    }

    @Override
    public void error(final String message) {
        // message is handed on unchanged, null included.
        threadSpec.execute(new Runnable() {
            @Override
            public void run() {
                undecoratedView.error(message);
            }
        });
    }
}
