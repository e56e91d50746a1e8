/*
 * Builds the whole alert in its constructor from one layout: it fills the icon, title and
 * description, then picks the one-button or two-button form by whether a positive text was given.
 * All three listener setters go through orDismiss, so a null listener means the button just
 * dismisses the alert. A listener given instead replaces that dismissal, so it has to dismiss the
 * alert itself if it should close. The constructor installs the dismiss defaults, so callers set
 * only the listeners they need, after construction.
 */
package com.syvalio.app.presentation.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvalio.app.R;

/**
 * The app's alert: an icon, a title, an optional description and either one button with the
 * given text or, when that text is empty or not given, accept and cancel buttons. A close button
 * shows when asked. A button without a listener just dismisses the alert.
 */
public class SFAlertDialog extends Dialog {

    private final Button mPositiveButton;
    private final Button mNegativeButton;
    private final View mCloseButton;

    public SFAlertDialog(Context context, boolean showClose, int icon, String title, String description) {
        // An empty positive text selects the two-button accept and cancel form.
        this(context, showClose, icon, title, description, "");
    }

    public SFAlertDialog(Context context, boolean showClose, int icon, String title, String description,
                         String positiveText) {
        super(context);
        setContentView(R.layout.view_alert_dialog);
        // A transparent window background means only the layout's own drawing shows, not the
        // window's default background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ImageView) findViewById(R.id.alert_icon_image)).setImageResource(icon);
        ((TextView) findViewById(R.id.alert_title_text)).setText(title);
        TextView descriptionText = findViewById(R.id.alert_description_text);
        descriptionText.setText(description);
        // A null or empty description is set to GONE, so it takes no space in the layout.
        descriptionText.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        mPositiveButton = findViewById(R.id.alert_positive_button);
        mNegativeButton = findViewById(R.id.alert_negative_button);
        mCloseButton = findViewById(R.id.alert_close_button);
        mCloseButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(positiveText)) {
            mPositiveButton.setText(R.string.syvalio_accept);
            mNegativeButton.setText(R.string.syvalio_cancel);
        } else {
            mPositiveButton.setText(positiveText);
            // In the one-button form the negative button is removed from the layout, though it
            // still gets a listener below.
            mNegativeButton.setVisibility(View.GONE);
        }
        // These calls give every button the dismiss default; they need the button fields, so they
        // must come after the lookups above.
        setOnPositiveClickListener(null);
        setOnNegativeClickListener(null);
        setOnCloseClickListener(null);
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        mPositiveButton.setOnClickListener(orDismiss(listener));
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        mNegativeButton.setOnClickListener(orDismiss(listener));
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mCloseButton.setOnClickListener(orDismiss(listener));
    }

    /**
     * Returns the listener unchanged when one is given; otherwise it returns a new listener that
     * dismisses this dialog.
     */
    private View.OnClickListener orDismiss(View.OnClickListener listener) {
        if (listener != null) {
            return listener;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }
}
