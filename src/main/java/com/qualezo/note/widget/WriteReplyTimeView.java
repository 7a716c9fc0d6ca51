/*
 * Elapsed-time label: startDraw records the start time and runs tick, which writes the minutes and
 * seconds since then and reposts itself each second. The updates stop once the view is hidden or
 * detached.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Time recorded so far ("00:12") while a voice is being recorded; it stops when hidden.
 */
public class WriteReplyTimeView extends AppCompatTextView {
    private long startTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Time comes from the wall clock, not from counting ticks, so a late post cannot make
            // the label drift; 75 s shows as 01:15.
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            postDelayed(this, 1000);
        }
    };

    public WriteReplyTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDraw() {
        startTime = System.currentTimeMillis();
        // Removing first keeps a restart from running two tick chains.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible again does not restart the updates; only startDraw does.
        if (visibility != VISIBLE) {
            removeCallbacks(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
