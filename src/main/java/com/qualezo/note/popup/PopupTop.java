/*
 * Uses the same shared bottom menu as PopupPic, with the second item labelled delete. The first
 * item is left for the caller to label through setTip1, since pin and unpin share it. Each tap
 * dismisses first, then tells the listener pin or delete; cancel only dismisses.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualezo.note.R;

/**
 * Bottom sheet for a showcase item: pin or unpin (setTip1), delete, cancel.
 */
public class PopupTop extends PopupWindow implements View.OnClickListener {
    /**
     * Kept as a field so setTip1 can relabel it and onClick can compare the clicked view by
     * identity.
     */
    private final TextView tvTop;
    private ClickListener mListener;

    public PopupTop(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.popup_bottom_menu, null);
        tvTop = root.findViewById(R.id.tv_popup_menu_item1);
        TextView tvDelete = root.findViewById(R.id.tv_popup_menu_item2);
        tvDelete.setText("删除");
        tvTop.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        root.findViewById(R.id.tv_popup_menu_cancel).setOnClickListener(this);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
    }

    /**
     * Call before showing; without it, the first item keeps the layout's own text.
     */
    public void setTip1(String tip) {
        tvTop.setText(tip);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener == null) {
            return;
        }
        // These identity and id checks pick the same rows as in PopupPic; the cancel row matches
        // neither.
        if (v == tvTop) {
            mListener.onClickTop();
        } else if (v.getId() == R.id.tv_popup_menu_item2) {
            mListener.onClickDelete();
        }
    }

    public interface ClickListener {

        void onClickTop();

        void onClickDelete();
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }
}
