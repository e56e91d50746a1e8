/*
 * Whole-number entry built on SFEditText. Each constructor sets a numeric input type, and both
 * getValue and setValue clamp into 0..mMax, so the text on screen can be out of range while the
 * value read never is.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A whole-number field whose value is kept between 0 and a maximum.
 */
public class SFEditTextMinMax extends SFEditText {

    /**
     * Upper bound; Integer.MAX_VALUE until setMax is called. setMax does not re-clamp text that is
     * already there.
     */
    private int mMax = Integer.MAX_VALUE;

    public SFEditTextMinMax(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public SFEditTextMinMax(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public SFEditTextMinMax(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setMax(int max) {
        mMax = max;
    }

    public int getMax() {
        return mMax;
    }

    /**
     * The typed number brought into 0..max; an empty or unreadable text counts as 0.
     */
    public int getValue() {
        int value;
        try {
            // A number too large for an int also throws NumberFormatException, so it reads as 0,
            // not as the maximum.
            value = Integer.parseInt(getText().toString().trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        // With a max of 50, "75" gives 50 and "-3" gives 0; a negative max makes every value 0.
        return Math.max(0, Math.min(mMax, value));
    }

    public void setValue(int value) {
        String text = String.valueOf(Math.max(0, Math.min(mMax, value)));
        setText(text);
        // Puts the cursor after the last digit so that further typing appends.
        setSelection(text.length());
    }
}
