/*
 * Extends SFTextView, so it has the regular font. A touch down clicks at once and schedules
 * mRepeater after FIRST_REPEAT_DELAY, and mRepeater then clicks and reposts itself every
 * REPEAT_DELAY until an up or cancel removes it. For example, a 700 ms hold gives clicks at about
 * 0, 400, 500 and 600 ms.
 */
package com.syvalio.app.presentation.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A text button that clicks once when pressed and then keeps clicking while it is held.
 */
public class SFTextViewKeepPress extends SFTextView {

    private static final long FIRST_REPEAT_DELAY = 400;
    private static final long REPEAT_DELAY = 100;

    /**
     * Reposts itself after each click, so it keeps running until removeCallbacks in onTouchEvent
     * stops it.
     */
    private final Runnable mRepeater = new Runnable() {
        @Override
        public void run() {
            performClick();
            postDelayed(this, REPEAT_DELAY);
        }
    };

    public SFTextViewKeepPress(Context context) {
        super(context);
    }

    public SFTextViewKeepPress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SFTextViewKeepPress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view leaves the touch unconsumed and starts no clicks.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                performClick();
                postDelayed(mRepeater, FIRST_REPEAT_DELAY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                removeCallbacks(mRepeater);
                return true;
            // Moves are consumed but do not stop the repeat, even when the finger slides off the
            // view.
            default:
                return true;
        }
    }
}
