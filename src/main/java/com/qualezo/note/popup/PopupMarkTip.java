/*
 * A bottom sheet offering publish, send, delete and cancel actions, all routed through onClick to
 * the matching ClickListener method.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.databinding.PopupMarkTipBinding;
import com.qualezo.note.util.WindowUtil;

public class PopupMarkTip extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final PopupMarkTipBinding mBinding;
    private ClickListener mListener;

    public PopupMarkTip(Context context) {
        mContext = context;
        mBinding = PopupMarkTipBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 240 dp, while the width spans the parent.
        setHeight(WindowUtil.dp2px(context, 240));
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupMarkTipPublish.setOnClickListener(this);
        mBinding.tvPopupMarkTipSend.setOnClickListener(this);
        mBinding.tvPopupMarkTipDelete.setOnClickListener(this);
        mBinding.tvPopupMarkTipCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, no button closes the window.
        if (mListener == null) {
            return;
        }
        // Dismiss happens before the switch, so the listener runs with the window already closed;
        // cancel matches no case and only closes.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_popup_mark_tip_publish:
                mListener.onClickPublish();
                break;
            case R.id.tv_popup_mark_tip_send:
                mListener.onClickSend();
                break;
            case R.id.tv_popup_mark_tip_delete:
                mListener.onClickDelete();
                break;
        }
    }

    public interface ClickListener {

        void onClickPublish();

        void onClickSend();

        void onClickDelete();
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

}
