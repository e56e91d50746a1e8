/*
 * A text view that takes the bold typeface from FontCache in each of its three constructors, so
 * instances inflated from XML and instances built in code look the same.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvalio.app.presentation.utils.FontCache;

/**
 * Text in the app's bold font.
 */
public class SFTextViewBold extends AppCompatTextView {

    public SFTextViewBold(Context context) {
        super(context);
        setFont();
    }

    public SFTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public SFTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        // In the layout editor the font is not loaded, so previews draw with the default typeface.
        if (!isInEditMode()) {
            setTypeface(FontCache.getFontSanFranciscoBold(getContext()));
        }
    }
}
