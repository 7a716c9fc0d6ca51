/*
 * A confirmation sheet that the caller configures before showing. setTip fills the title and the
 * optional second line, while setButton and setButtonColor override the layout's button text and
 * colour only where a value is given. Either button dismisses the sheet first and then reports
 * sure or cancel to the listener, if one is set.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualezo.note.R;

/**
 * Bottom sheet asking to confirm an action: a tip, an optional explanation, cancel and sure.
 */
public class TipPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Kept as fields so the setters can change them after construction and onClick can tell sure
     * from cancel by identity.
     */
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvSure;
    private ClickListener mListener;

    public TipPopup(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.popup_tip, null);
        tvTitle = root.findViewById(R.id.tv_popup_tip_title);
        tvContent = root.findViewById(R.id.tv_popup_tip_content);
        tvCancel = root.findViewById(R.id.tv_popup_tip_cancel);
        tvSure = root.findViewById(R.id.tv_popup_tip_sure);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
        // Only these two views get the click listener, so taps elsewhere on the sheet do nothing.
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * An empty content hides the second line.
     */
    public void setTip(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
        // For example, setTip("Delete?", "") hides the second line, and setTip("Delete?", null)
        // does too, since TextUtils.isEmpty counts null as empty.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty text keeps the button's default text.
     */
    public void setButton(String cancel, String sure) {
        // Passing null or "" for one button and a text for the other changes only the latter; for
        // example, setButton(null, "Delete") relabels only sure.
        if (!TextUtils.isEmpty(cancel)) tvCancel.setText(cancel);
        if (!TextUtils.isEmpty(sure)) tvSure.setText(sure);
    }

    /**
     * A colour of 0 keeps the button's default colour.
     */
    public void setButtonColor(int cancelColor, int sureColor) {
        // 0 is the fully transparent ARGB value, so it cannot be requested here; any other int,
        // such as 0xFFFF0000, replaces the colour.
        if (cancelColor != 0) tvCancel.setTextColor(cancelColor);
        if (sureColor != 0) tvSure.setTextColor(sureColor);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so the listener is free to show another popup.
        dismiss();
        if (mListener == null) {
            return;
        }
        // Any view other than the sure button counts as cancel; only the two buttons carry this
        // listener.
        if (v == tvSure) {
            mListener.onClickSure();
        } else {
            mListener.onClickCancel();
        }
    }

    public interface ClickListener {

        void onClickSure();

        void onClickCancel();
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }
}
