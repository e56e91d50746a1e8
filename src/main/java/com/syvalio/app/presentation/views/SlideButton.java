/*
 * A seek bar fixed to 0..100 that is its own change listener. Every progress change, whether from
 * the user or from code, goes to the listener's onProgress. On release, progress at or above END
 * calls handleSlide, and anything lower snaps back to 0. The bar is left where it is after a
 * confirm, so the caller decides what follows.
 */
package com.syvalio.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Slide to confirm: letting go at the end of the track confirms, anywhere else it slides back.
 */
public class SlideButton extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    /**
     * Threshold on the 0..100 scale: a release at 95 confirms and a release at 94 slides back.
     */
    private static final int END = 95;

    private SlideButtonListener mListener;

    public SlideButton(Context context) {
        super(context);
        init();
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMax(100);
        // A seek bar holds one change listener, so calling setOnSeekBarChangeListener again would
        // replace this logic.
        setOnSeekBarChangeListener(this);
    }

    public void setSlideButtonListener(SlideButtonListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The listener is optional; without one, slides still snap back but nothing is told.
        if (mListener != null) {
            mListener.onProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (getProgress() >= END) {
            if (mListener != null) {
                mListener.handleSlide();
            }
        } else {
            // setProgress(0) fires onProgressChanged, so the listener also hears onProgress(0).
            setProgress(0);
        }
    }

    public interface SlideButtonListener {
        void handleSlide();

        void onProgress(int progress);
    }
}
