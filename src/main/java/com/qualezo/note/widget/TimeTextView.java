/*
 * Countdown button: start saves the current label, disables the view and runs tick once. tick
 * shows the remaining seconds and reposts itself every second until it restores the label and
 * enables the view again.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button: after start it counts 60 s down and cannot be pressed meanwhile.
 */
public class TimeTextView extends AppCompatTextView {
    private CharSequence mText;
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds <= 0) {
                setText(mText);
                setEnabled(true);
                return;
            }
            // Post-decrement shows 60s first, then 59s and so on; after 1s the next run finds 0
            // and restores the text.
            setText(seconds-- + "s");
            postDelayed(this, 1000);
        }
    };

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mText = getText();
        seconds = 60;
        setEnabled(false);
        // Dropping a pending tick keeps a second start from running two chains that count down
        // twice as fast.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
