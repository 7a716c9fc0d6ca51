/*
 * A full-screen, non-focusable notice with a single confirm button. That button calls the
 * ClickListener's onClickSure if one is set, and then closes the window. It is the only control in
 * this class that dismisses it.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qualezo.note.databinding.PopupKickedBinding;

public class KickedPopup extends PopupWindow {
    private final Context mContext;
    private final PopupKickedBinding mBinding;
    private ClickListener mListener;

    public KickedPopup(Context context) {
        mContext = context;
        mBinding = PopupKickedBinding.inflate(LayoutInflater.from(mContext));

        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setListener();
    }

    private void setListener() {
        // The dismiss runs after the optional callback, so the notice closes even when no listener
        // is set.
        mBinding.tvPopupKickedSure.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickSure();
            }
            dismiss();
        });
    }

    public interface ClickListener {
        void onClickSure();
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

}
