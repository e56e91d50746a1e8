/*
 * Builds its children from view_sf_edittext_buttons, binds them, and turns button clicks into
 * setAmount calls. Every value, typed or stepped, flows through changedTextQuantity to the one
 * Callback. enable and disable switch the controls together and dim the whole row.
 */
package com.syvalio.app.presentation.refuel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.syvalio.app.R;
import com.syvalio.app.presentation.views.SFEditTextMinMax;
import com.syvalio.app.presentation.views.SFTextView;
import com.syvalio.app.presentation.views.SFTextViewKeepPress;

/**
 * Amount stepper: a whole-number field between a minus and a plus button that repeat while held.
 * A typed amount over the maximum is brought down to it; every change reaches the callback.
 */
public class SFEditTextWithButtons extends LinearLayout {

    /**
     * Alpha for the whole row while disabled; enabling sets it back to 1.
     */
    private static final float ALPHA_DISABLED = 0.4f;

    @BindView(R.id.refuel_minus_text)
    SFTextViewKeepPress minusText;
    @BindView(R.id.refuel_quantity_text)
    SFEditTextMinMax amountText;
    @BindView(R.id.refuel_divisa_text)
    SFTextView divisaText;
    @BindView(R.id.refuel_plus_text)
    SFTextViewKeepPress plusText;

    /**
     * Null until setCallback runs; changes made before then are read but not reported.
     */
    private Callback callback;

    public SFEditTextWithButtons(Context context) {
        super(context);
        setUI();
    }

    public SFEditTextWithButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUI();
    }

    /**
     * Both constructors call this. Binding has to come before the listeners, because the bound
     * fields stay null until ButterKnife.bind runs.
     */
    private void setUI() {
        inflate(getContext(), R.layout.view_sf_edittext_buttons, this);
        ButterKnife.bind(this);
        // Steps from the current reading: with 7 shown, minus asks for 6 and plus for 8. The new
        // text then comes back through changedTextQuantity like a typed one.
        minusText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAmount(amountText.getValue() - 1);
            }
        });
        plusText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAmount(amountText.getValue() + 1);
            }
        });
    }

    @OnTextChanged(R.id.refuel_quantity_text)
    void changedTextQuantity() {
        int value = amountText.getValue();
        // With max 50, a reading of 50 whose text is not exactly "50" gets rewritten. Only the
        // pass that sees "50" reaches the callback, so the callback hears the value once.
        if (value == amountText.getMax() && !amountText.getText().toString().trim().equals(String.valueOf(value))) {
            // Writing the maximum calls this again with it.
            amountText.setValue(value);
        } else if (callback != null) {
            callback.onAmountChange(value);
        }
    }

    public void setMax(int max) {
        amountText.setMax(max);
    }

    public void setDefaultColor(int color) {
        minusText.setTextColor(color);
        amountText.setTextColor(color);
        divisaText.setTextColor(color);
        plusText.setTextColor(color);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setAmount(int amount) {
        amountText.setValue(amount);
    }

    public void enable() {
        setFieldsEnabled(true);
    }

    public void disable() {
        setFieldsEnabled(false);
    }

    /**
     * divisaText keeps its enabled state; only the row's alpha covers it.
     */
    private void setFieldsEnabled(boolean enabled) {
        minusText.setEnabled(enabled);
        amountText.setEnabled(enabled);
        plusText.setEnabled(enabled);
        setAlpha(enabled ? 1f : ALPHA_DISABLED);
    }

    public interface Callback {
        void onAmountChange(int amount);
    }
}
