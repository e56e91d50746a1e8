/*
 * A text view that takes the thin typeface from FontCache in each of its three constructors, so
 * instances inflated from XML and instances built in code look the same.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvalio.app.presentation.utils.FontCache;

/**
 * Text in the app's thin font.
 */
public class SFTextViewThin extends AppCompatTextView {

    public SFTextViewThin(Context context) {
        super(context);
        setFont();
    }

    public SFTextViewThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public SFTextViewThin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        // In the layout editor the font is not loaded, so previews draw with the default typeface.
        if (!isInEditMode()) {
            setTypeface(FontCache.getFontSanFranciscoThin(getContext()));
        }
    }
}
