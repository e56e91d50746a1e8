/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): the dialog that shows
 * a notification's title and message with one button.
 */
package com.mo2o.mcmsdk.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotificationDialog extends Dialog {

    private final String title;
    private final String message;
    private final String button;
    private OnCLick listener;

    public NotificationDialog(Context context, int theme, String title, String message, String button) {
        super(context, theme);
        this.title = title;
        this.message = message;
        this.button = button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleText = new TextView(getContext());
        titleText.setText(title);
        titleText.setTextSize(20);
        titleText.setTextColor(0xFF000000);
        TextView messageText = new TextView(getContext());
        messageText.setText(message);
        messageText.setTextColor(0xFF000000);
        Button okButton = new Button(getContext());
        okButton.setText(button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.btn1Click();
                }
            }
        });
        layout.addView(titleText);
        layout.addView(messageText);
        layout.addView(okButton);
        setContentView(layout);
    }

    public void setListener(OnCLick listener) {
        this.listener = listener;
    }

    public interface OnCLick {
        void btn1Click();

        void btn2Click();
    }
}
