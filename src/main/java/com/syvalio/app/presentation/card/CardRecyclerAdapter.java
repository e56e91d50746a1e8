/*
 * Adapts a list of Card objects to item_card rows. onCreateViewHolder inflates a row and registers
 * the adapter itself as its click listener. onBindViewHolder fills the holder and stores the Card
 * in the row's tag, and onClick reads that tag back to report the card.
 */
package com.syvalio.app.presentation.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Card;

import java.util.List;

/**
 * One row per card, its name and masked number. A tap on a row hands its card to the listener.
 */
public class CardRecyclerAdapter extends RecyclerView.Adapter<CardRecyclerAdapter.CardViewHolder>
        implements View.OnClickListener {

    /**
     * Only value defined here for cardType.
     */
    public static final int CARD_TYPE_PAY = 0;

    private LayoutInflater mInflater;
    /**
     * Kept as given and read on every bind and count, so changes to the list show only once the
     * adapter is notified.
     */
    private List<Card> mCardList;
    private ItemListener mItemListener;

    /**
     * Pay cards are the only type of card there is, so cardType changes nothing.
     */
    public CardRecyclerAdapter(Context context, List<Card> cardList, int cardType, ItemListener itemListener) {
        mInflater = LayoutInflater.from(context);
        mCardList = cardList;
        mItemListener = itemListener;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_card, parent, false);
        view.setOnClickListener(this);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Card card = mCardList.get(position);
        holder.nameText.setText(card.getName());
        holder.numberText.setText(card.getNumber());
        // A recycled row gets its tag reset on each bind, so a click reports the card shown now,
        // not the one the row first held.
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mCardList.size();
    }

    @Override
    public void onClick(View v) {
        // One listener serves all rows; the tag is what tells them apart.
        mItemListener.onItemClick((Card) v.getTag());
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;

        CardViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_card_name_text);
            numberText = view.findViewById(R.id.item_card_number_text);
        }
    }

    public interface ItemListener {
        void onItemClick(Card item);
    }
}
