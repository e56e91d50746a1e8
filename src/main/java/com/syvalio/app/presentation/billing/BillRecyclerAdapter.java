/*
 * Turns a list of Billing groups into one flat list of rows and shows each row with the holder for
 * its type. The constructor flattens the groups. getItemViewType picks the type by checking
 * whether a row is a Bill. onBindViewHolder fills the views and tags bill rows, and onClick reads
 * that tag back and passes the Bill to the listener.
 */
package com.syvalio.app.presentation.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Billing;
import com.syvalio.app.presentation.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each month's title followed by its bills (station, day and amount paid). The adapter is the
 * click listener of every bill row, which carries its Bill as the tag.
 */
class BillRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int TYPE_MONTH = 0;
    private static final int TYPE_BILL = 1;

    /**
     * The rows in the order shown: a month's title (String), then its bills (Bill).
     */
    private List<Object> mRows = new ArrayList<>();
    private ItemListener mListener;

    /**
     * Flattening example: groups with two bills and one bill give the rows title1, bill1, bill2,
     * title2, bill3. getItemCount is then 5, and position 3 is a month title. An empty list gives
     * no rows.
     */
    BillRecyclerAdapter(List<Billing> billings, ItemListener listener) {
        for (Billing billing : billings) {
            mRows.add(billing.getTitle());
            mRows.addAll(billing.getBillList());
        }
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Bill is taken for a title, which is why onBindViewHolder casts it
        // to String.
        return mRows.get(position) instanceof Bill ? TYPE_BILL : TYPE_MONTH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MONTH) {
            return new MonthViewHolder(inflater.inflate(R.layout.item_bill_month, parent, false));
        }
        View view = inflater.inflate(R.layout.item_bill, parent, false);
        // Only bill rows get the listener, so month titles are not clickable.
        view.setOnClickListener(this);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        if (holder instanceof MonthViewHolder) {
            ((MonthViewHolder) holder).monthText.setText((String) row);
        } else {
            Bill bill = (Bill) row;
            BillViewHolder billHolder = (BillViewHolder) holder;
            billHolder.stationText.setText(bill.getGasStationName());
            billHolder.dateText.setText(DateUtils.formatToDayMonthYear(bill.getDateTime()));
            // Shows the formatted amount and the currency string from resources, joined by a
            // space.
            billHolder.paidText.setText(bill.getPaidFormatted() + " "
                    + holder.itemView.getContext().getString(R.string.syvalio_euro));
            // The tag is reset on every bind, so a recycled row reports the bill it shows now, not
            // the one it was created for.
            holder.itemView.setTag(bill);
        }
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public void onClick(View v) {
        mListener.onItemClick((Bill) v.getTag());
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;

        MonthViewHolder(View itemView) {
            super(itemView);
            // The month layout's root must itself be a TextView for this cast to work.
            monthText = (TextView) itemView;
        }
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {
        TextView stationText;
        TextView dateText;
        TextView paidText;

        BillViewHolder(View itemView) {
            super(itemView);
            stationText = itemView.findViewById(R.id.bill_station_text);
            dateText = itemView.findViewById(R.id.bill_date_text);
            paidText = itemView.findViewById(R.id.bill_paid_text);
        }
    }

    public interface ItemListener {
        void onItemClick(Bill bill);
    }
}
