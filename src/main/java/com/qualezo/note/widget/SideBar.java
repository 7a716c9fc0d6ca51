/*
 * Draws the index letters in equal vertical slots and maps a touch's y position to a slot,
 * reporting the letter each time the finger enters a new one. choose holds the highlighted slot:
 * it is set during a press, reset to -1 on release or cancel, and onDraw colours that slot.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index beside a sorted list: touching or sliding over a letter reports it.
 */
public class SideBar extends View {
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot is highlighted, which also lets the first touch report slot 0.
     */
    private int choose = -1;
    private OnTouchingLetterChangedListener mListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetter(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The full height is split evenly, so 27 letters on a 540 px bar give 20 px per slot.
        float itemHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            mPaint.setColor(i == choose ? Color.parseColor("#2D7CF6") : Color.parseColor("#666666"));
            // The baseline sits three quarters of the way down the slot: slot 2 of 20 px draws at
            // y = 40 + 15 = 55.
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same slot arithmetic as onDraw: y = 55 on a 540 px bar with 27 letters gives 55 / 540 *
        // 27 = 2.75, which is cut to 2. A finger above or below the view gives an out-of-range
        // index, which the check below ignores.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (index != choose && index >= 0 && index < letters.length) {
            choose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(letters[index]);
            }
        }
        invalidate();
        // Returning true claims the whole gesture, so MOVE events keep arriving after DOWN.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
