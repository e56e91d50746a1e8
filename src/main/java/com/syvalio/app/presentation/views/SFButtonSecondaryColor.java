/*
 * Built the same way as the primary button, bold font then colour, but keyed to the configured
 * secondary colour and with no setEnabled override.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.syvalio.app.R;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.FontCache;

public class SFButtonSecondaryColor extends Button {

    public SFButtonSecondaryColor(Context context) {
        super(context);
        setFont();
        setColor();
    }

    public SFButtonSecondaryColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
        setColor();
    }

    public SFButtonSecondaryColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
        setColor();
    }

    private void setFont() {
        if (!isInEditMode()) {
            this.setTypeface(FontCache.getFontSanFranciscoBold(this.getContext()));
        }
    }

    private void setColor() {
        // The check is against sf_khaki. When the configured secondary equals that resource, the
        // layout's background is left in place; otherwise the background is painted flat in the
        // secondary colour.
        if (CustomAppValues.getSecondaryColor() != ContextCompat.getColor(getContext(), R.color.sf_khaki)) {
            this.setBackgroundColor(CustomAppValues.getSecondaryColor());
        }
    }

}
