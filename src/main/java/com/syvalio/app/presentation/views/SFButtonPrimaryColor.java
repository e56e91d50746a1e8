/*
 * Button drawn in the app's configurable primary colour with the bold font from FontCache. Each
 * constructor applies the font and then the colour, and setEnabled later swaps the background
 * between the primary colour and grey.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.syvalio.app.R;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.FontCache;

public class SFButtonPrimaryColor extends Button {

    public SFButtonPrimaryColor(Context context) {
        super(context);
        setFont();
        setColor();
    }

    public SFButtonPrimaryColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
        setColor();
    }

    public SFButtonPrimaryColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
        setColor();
    }

    private void setFont() {
        // The typeface is skipped in layout preview tools, where isInEditMode returns true.
        if (!isInEditMode()) {
            this.setTypeface(FontCache.getFontSanFranciscoBold(this.getContext()));
        }
    }

    private void setColor() {
        // The background is replaced only when the configured primary differs from the
        // colorPrimary resource, so the layout's own background stays in the default case.
        if (CustomAppValues.getPrimaryColor() != ContextCompat.getColor(getContext(), R.color.colorPrimary)) {
            this.setBackgroundColor(CustomAppValues.getPrimaryColor());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            this.setBackgroundColor(CustomAppValues.getPrimaryColor());
        } else {
            this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sf_grey));
        }
    }

}
