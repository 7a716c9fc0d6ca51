/*
 * Shows a tip in a non-focusable popup and, after each showAtLocation, posts a delayed dismissal
 * on the content view's queue. The activity is held only so the dismissal can be skipped while it
 * is finishing.
 */
package com.qualezo.note.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualezo.note.R;

/**
 * Short centred notice of an action's result; it closes itself after 1.5 s.
 */
public class ResultPopup extends PopupWindow {
    private final Activity mActivity;

    public ResultPopup(Activity activity, String tip) {
        mActivity = activity;
        TextView tvTip = (TextView) LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        tvTip.setText(tip);
        setContentView(tvTip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Non-focusable, so the screen underneath keeps its focus while the tip shows.
        setFocusable(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The delay is 1500 ms and is counted from each call, so showing the popup again schedules
        // another dismissal.
        getContentView().postDelayed(() -> {
            // Skipped if the popup was already dismissed or the activity is finishing.
            if (isShowing() && !mActivity.isFinishing()) {
                dismiss();
            }
        }, 1500);
    }
}
