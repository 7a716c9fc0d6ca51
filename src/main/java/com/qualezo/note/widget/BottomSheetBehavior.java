/*
 * Turns vertical drags on a view into translation between expanded (translation 0) and collapsed,
 * where only the first child's height stays in view. The from method attaches the object as the
 * touch listener and adds a layout listener. onTouch moves the sheet while dragging and, on
 * release, snaps to the nearer state through setState, which moves the sheet and notifies the
 * optional callback. mState tells the layout listener where to re-place the sheet when its height
 * changes.
 */
package com.qualezo.note.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Lets a panel at the bottom of any layout be dragged up (expanded) or down to its first child,
 * its label (collapsed). Slide offsets run from 0 (collapsed) to 1 (expanded).
 */
public class BottomSheetBehavior implements View.OnTouchListener {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private final View mSheet;
    private BottomSheetCallback mCallback;
    private int mState = STATE_COLLAPSED;
    /**
     * Raw pointer Y and sheet translation captured at ACTION_DOWN; each move is measured from
     * these two values.
     */
    private float downY;
    private float downTranslation;

    @SuppressLint("ClickableViewAccessibility")
    private BottomSheetBehavior(View sheet) {
        mSheet = sheet;
        sheet.setOnTouchListener(this);
        sheet.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Only height changes re-place the sheet. The first layout goes from height 0 to the
            // real height, so this is where the initial collapsed offset gets applied.
            if (b - t != ob - ot) {
                mSheet.setTranslationY(mState == STATE_EXPANDED ? 0 : collapsedOffset());
            }
        });
    }

    public static BottomSheetBehavior from(View view) {
        return new BottomSheetBehavior(view);
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallback = callback;
    }

    /**
     * Jumps without animation and calls onStateChanged on every call, even when the state is
     * unchanged; any value other than STATE_EXPANDED collapses.
     */
    public void setState(int state) {
        mState = state;
        mSheet.setTranslationY(state == STATE_EXPANDED ? 0 : collapsedOffset());
        if (mCallback != null) {
            mCallback.onStateChanged(mSheet, state);
        }
    }

    /**
     * Distance to slide down so only the first child shows: sheet height minus that child's
     * height, never below 0. Example: a 400px sheet with a 60px label gives 340. A childless or
     * non-ViewGroup sheet slides its full height, and before layout the result is 0.
     */
    private float collapsedOffset() {
        View label = mSheet instanceof ViewGroup && ((ViewGroup) mSheet).getChildCount() > 0
                ? ((ViewGroup) mSheet).getChildAt(0) : null;
        return Math.max(0, mSheet.getHeight() - (label == null ? 0 : label.getHeight()));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Recomputed on every event so a resized sheet or label is picked up mid-gesture.
        float range = collapsedOffset();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are needed because the sheet moves under the finger;
                // view-relative Y would shift along with it.
                downY = event.getRawY();
                downTranslation = mSheet.getTranslationY();
                // Returning true claims the gesture so the following MOVE and UP events reach this
                // listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The start translation plus the finger's travel, clamped to 0..range. Example:
                // starting at 340 and dragging up 100 gives 240.
                mSheet.setTranslationY(Math.min(range, Math.max(0, downTranslation + event.getRawY() - downY)));
                // Offset is 1 minus translation over range, so 240 of 340 gives about 0.29;
                // skipped when range is 0, which would divide by zero.
                if (mCallback != null && range > 0) {
                    mCallback.onSlide(mSheet, 1 - mSheet.getTranslationY() / range);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Expands when above the halfway point: with range 340, a translation of 169
                // expands and 170 collapses.
                setState(mSheet.getTranslationY() < range / 2 ? STATE_EXPANDED : STATE_COLLAPSED);
                return true;
        }
        // Other actions, such as extra pointers going down, are not consumed.
        return false;
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }
}
