package com.syvalio.app.presentation.refuel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvalio.app.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Banner that slides in from above its own top edge and slides back after a fixed delay or a tap
 * on the right icon. getContext() must be an Activity, since both animations are posted through
 * runOnUiThread.
 */
public class SFSnackBar extends RelativeLayout {

    /**
     * Milliseconds, counted from showMessage. The banner is fully in view for about 3500 - 400 -
     * 250 = 2850 ms.
     */
    private static final int HIDE_DELAY_TIME = 3500;
    private static final int SHOW_DELAY_TIME = 400;
    private static final int ANIMATION_DURATION = 250;
    public static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * One timer serves every show and hide request from this view. It is made by the first
     * message after the view is attached, and cancelled on detach.
     */
    private Timer hideTimer;
    /**
     * The hide of the last message, replaced when another message comes before it runs.
     */
    private TimerTask hideTask;

    @BindView(R.id.messageTextView)
    TextView messageTextView;
    @BindView(R.id.container)
    RelativeLayout container;

    public SFSnackBar(Context context) {
        super(context);
        setUI();
    }

    public SFSnackBar(Context context, AttributeSet attr) {
        super(context, attr);
        setUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    private void setUI() {
        inflate(getContext(), R.layout.view_sf_snackbar, this);
        ButterKnife.bind(this);
    }

    public void showMessage(String message) {
        messageTextView.setText(message);
        if (hideTimer == null) {
            hideTimer = new Timer();
        }
        showView();
        initTimer();
    }

    public void setColors(int backgroundColor, int textColor) {
        container.setBackgroundColor(backgroundColor);
        messageTextView.setTextColor(textColor);
    }

    @OnClick(R.id.rightIcon)
    public void onClick() {
        hideView();
    }

    private void initTimer() {
        // TimerTask runs on the timer's background thread, which is why hideView switches to the
        // UI thread. A hide still pending from an earlier message is cancelled, so each message
        // stays for the whole delay.
        if (hideTask != null) {
            hideTask.cancel();
        }
        hideTask = new TimerTask() {
            @Override
            public void run() {
                hideView();
            }
        };
        hideTimer.schedule(hideTask, HIDE_DELAY_TIME);
    }

    private void hideView() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding only moves the container up by its height. Visibility stays VISIBLE.
                ViewCompat.animate(container)
                        .translationY(-container.getHeight())
                        .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                        .setDuration(ANIMATION_DURATION)
                        .start();
            }
        });
    }

    private void showView() {
        // Duration 0 moves the container above the top edge at once, so the slide starts out of
        // view. Before the first layout getHeight() is 0, so there is no offset yet.
        ViewCompat.animate(container)
                .translationY(-container.getHeight())
                .setDuration(0)
                .start();

        this.setVisibility(VISIBLE);

        // The slide-in starts SHOW_DELAY_TIME after that jump, on the view's timer, and is posted
        // back to the UI thread.
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewCompat.animate(container)
                                .translationY(0)
                                .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                                .setDuration(ANIMATION_DURATION)
                                .start();
                    }
                });
            }
        }, SHOW_DELAY_TIME);
    }
}
