/*
 * Text field in the regular font and the primary text colour that shows its hint only while it is
 * focused and empty.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.FontCache;

public class SFEditText extends TextInputEditText implements View.OnFocusChangeListener {

    String hint;

    public SFEditText(Context context) {
        super(context);
        setFont();
    }

    public SFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public SFEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }


    public void setFont() {
        if (!isInEditMode()) {
            this.setTypeface(FontCache.getFontSanFrancisco(this.getContext()));
        }
        this.setTextColor(CustomAppValues.getPrimaryColor());
        // A hint from the layout is stored, cleared from the view and put back by onFocusChange; a
        // field with no hint gets no focus listener.
        if (getHint() != null) {
            hint = getHint().toString();
            setHint("");
            setOnFocusChangeListener(this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus with text already present leaves the hint empty, and losing focus always
        // clears it.
        if (b && getText().toString().isEmpty()) {
            setHint(hint);
        } else if (!b) {
            setHint("");
        }
    }
}
