/*
 * Toggle button that flips between selected and unselected on each tap and carries a string value
 * for callers. The selected state uses the secondary colour with black text, and the unselected
 * state uses the primary colour with white text. The button's GradientDrawable background is
 * recoloured in place for each change.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.syvalio.app.R;
import com.syvalio.app.presentation.utils.CustomAppValues;

public class SFStateButton extends RelativeLayout implements View.OnClickListener {

    private String mValue;

    private Button mButton;

    private boolean mSelected = false;

    /**
     * Only the (Context, String, String) constructor inflates the layout and sets mButton and
     * mValue; the attribute constructors do neither.
     */
    public SFStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SFStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SFStateButton(Context context, String text, String value) {
        super(context);
        this.mValue = value;
        setUI(text);
    }

    private void setUI(String text) {
        inflate(getContext(), R.layout.view_day, this);
        mButton = findViewById(R.id.view_day_button);
        mButton.setText(text);
        mButton.setOnClickListener(this);
        setUnselectedMode();
    }

    /**
     * The button's background must be a GradientDrawable, or this cast throws. It is mutated so
     * that the colour stays this button's and is not shared by the others from the same layout.
     */
    private void setSelectedMode() {
        ((GradientDrawable) mButton.getBackground().mutate()).setColor(CustomAppValues.getSecondaryColor());
        mButton.setTextColor(ContextCompat.getColor(getContext(), R.color.sf_black));
    }

    private void setUnselectedMode() {
        ((GradientDrawable) mButton.getBackground().mutate()).setColor(CustomAppValues.getPrimaryColor());
        mButton.setTextColor(ContextCompat.getColor(getContext(), R.color.sf_white));
    }

    @Override
    public void onClick(View v) {
        // Taps toggle only while this layout is enabled, even though the inner button still
        // receives the click.
        if (isEnabled()) {
            mSelected = !mSelected;
            if (mSelected) {
                setSelectedMode();
            } else {
                setUnselectedMode();
            }
        }
    }

    /**
     * Sets the state directly and ignores isEnabled.
     */
    public void setSelectedMode(boolean isSelected) {
        this.mSelected = isSelected;
        if (isSelected) {
            setSelectedMode();
        } else {
            setUnselectedMode();
        }
    }

    /**
     * Reports the toggle flag, not the View selected state, which this class never changes.
     */
    @Override
    public boolean isSelected() {
        return mSelected;
    }

    public String getValue() {
        return mValue;
    }
}
