/*
 * Switch that recolours its thumb, track and label whenever its drawable state changes, with one
 * set of colours for checked and another for unchecked. The label colours come from layout
 * attributes, and the thumb and track colours come from the configured secondary colours and fixed
 * greys. All of them are fixed at construction.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.syvalio.app.R;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.FontCache;

// SwitchCompat with custom thumb, track and text colors and the app font.
public class SFSwitchCompat extends SwitchCompat {

    protected int colorOn;
    protected int colorOff;

    protected int toggleOnColor;
    protected int toggleOffColor;

    protected int bgOnColor;
    protected int bgOffColor;

    /**
     * This constructor skips setColors, so all six colour fields keep their default of 0.
     */
    public SFSwitchCompat(Context context) {
        super(context);
        setFont();
    }

    public SFSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
        setColors(context, attrs);
    }

    public SFSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
        setColors(context, attrs);
    }


    public void setFont() {
        if (!isInEditMode())
            this.setTypeface(FontCache.getFontSanFrancisco(this.getContext()));
    }

    private void setColors(Context context, AttributeSet attrs) {
        // Attributes at index 1 and 0 of the SFSwitchCompat styleable give the checked and
        // unchecked label colours, defaulting to sf_grey and sf_grey_light. recycle runs in
        // finally so the TypedArray is released even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                .SFSwitchCompat, 0, 0);
        try {
            colorOn = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.sf_grey));
            colorOff = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color
                    .sf_grey_light));
        } finally {
            typedArray.recycle();
        }

        toggleOnColor = CustomAppValues.getSecondaryColor();
        toggleOffColor = ContextCompat.getColor(getContext(), R.color.sf_grey);

        bgOffColor = ContextCompat.getColor(getContext(), R.color.sf_grey_light);
        bgOnColor = CustomAppValues.getSecondaryColorLight();


        setTextColor(colorOn);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isChecked()) {
            if (getThumbDrawable() != null) {
                DrawableCompat.setTint(getThumbDrawable(), toggleOnColor);
            }
            if (getTrackDrawable() != null) {
                DrawableCompat.setTint(getTrackDrawable(), bgOnColor);
            }
            setTextColor(colorOn);
        } else {
            if (getThumbDrawable() != null) {
                DrawableCompat.setTint(getThumbDrawable(), toggleOffColor);
            }
            if (getTrackDrawable() != null) {
                DrawableCompat.setTint(getTrackDrawable(), bgOffColor);
            }
            setTextColor(colorOff);
        }
        // Layout is requested and the view is redrawn so the new tint and text colour show.
        requestLayout();
        invalidate();
    }
}
