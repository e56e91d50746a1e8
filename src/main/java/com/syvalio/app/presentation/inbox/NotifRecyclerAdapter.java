/*
 * Feeds a RecyclerView from a fixed notification list. Each bind writes the row's texts and stores
 * its notification on the row view, and the one onClick reads it back. This lets a single listener
 * object serve every row without tracking positions.
 */
package com.syvalio.app.presentation.inbox;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.SFNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row per notification: its text, when it arrived and the page it links to, if any. With a
 * listener, a tapped row goes to it with its notification, carried as the row's tag.
 */
class NotifRecyclerAdapter extends RecyclerView.Adapter<NotifRecyclerAdapter.NotifViewHolder> implements View.OnClickListener {

    private List<SFNotification> mNotifications;
    private ItemListener mListener;
    /**
     * Day/month/year and 24-hour time, formatted with the US locale so the digits do not follow
     * the device language. For example, Date(0) in a UTC time zone gives 01/01/1970 00:00.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

    NotifRecyclerAdapter(List<SFNotification> notifications, ItemListener listener) {
        mNotifications = notifications;
        mListener = listener;
    }

    @Override
    public NotifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        // Without a listener no click handler is set, so onClick never runs with a null mListener.
        if (mListener != null) {
            view.setOnClickListener(this);
        }
        return new NotifViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotifViewHolder holder, int position) {
        SFNotification notification = mNotifications.get(position);
        holder.messageText.setText(notification.getMessage());
        // getDate is passed to Date as milliseconds since the epoch and shown in the device's time
        // zone.
        holder.dateText.setText(mDateFormat.format(new Date(notification.getDate())));
        holder.urlText.setText(notification.getUrl());
        // A row without a URL hides that line entirely, so no blank gap is left. Visibility is set
        // on every bind, so a recycled row does not keep the previous row's state.
        holder.urlText.setVisibility(TextUtils.isEmpty(notification.getUrl()) ? View.GONE : View.VISIBLE);
        // The tag is set again on every bind because holders are recycled, and onClick relies on
        // it matching the notification now shown.
        holder.itemView.setTag(notification);
    }

    @Override
    public int getItemCount() {
        return mNotifications.size();
    }

    @Override
    public void onClick(View v) {
        // v is a row root that got this listener in onCreateViewHolder, so its tag is the
        // notification bound to it.
        mListener.onItemClick((SFNotification) v.getTag());
    }

    static class NotifViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView dateText;
        TextView urlText;

        NotifViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.notification_message_text);
            dateText = itemView.findViewById(R.id.notification_date_text);
            urlText = itemView.findViewById(R.id.notification_url_text);
        }
    }

    public interface ItemListener {
        void onItemClick(SFNotification notification);
    }
}
