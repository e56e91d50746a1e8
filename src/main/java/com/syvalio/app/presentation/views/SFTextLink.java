/*
 * Every constructor applies the primary colour after the parent constructor has run, so it
 * replaces any text colour given in the layout.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import com.syvalio.app.presentation.utils.CustomAppValues;

// Bold text view shown in the app's primary color.
public class SFTextLink extends SFTextViewBold {

    public SFTextLink(Context context) {
        super(context);
        setColor();
    }

    public SFTextLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColor();
    }

    public SFTextLink(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setColor();
    }

    private void setColor() {
        this.setTextColor(CustomAppValues.getPrimaryColor());
    }
}
