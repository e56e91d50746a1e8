/*
 * Inflates the cards screen and places a PayCardsListFragment in its container through the child
 * fragment manager.
 */
package com.syvalio.app.presentation.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.BaseFragment;
import com.syvalio.app.presentation.card.pay.list.PayCardsListFragment;

/**
 * The cards tab of home: the user's pay cards.
 */
public class CardsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cards, container, false);
        // When saved state exists, the child fragment manager restores the list itself, so a fresh
        // one is not added over it.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.cards_container, new PayCardsListFragment())
                    .commit();
        }
        return view;
    }
}
