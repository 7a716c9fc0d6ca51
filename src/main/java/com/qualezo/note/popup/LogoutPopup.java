/*
 * A bottom sheet confirming logout. The logout button calls ClickListener.onClickLogout, and both
 * it and the cancel button close the window.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.databinding.PopupLogoutBinding;
import com.qualezo.note.util.WindowUtil;

public class LogoutPopup extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final PopupLogoutBinding mBinding;
    private ClickListener mListener;

    public LogoutPopup(Context context) {
        mContext = context;
        mBinding = PopupLogoutBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 170 dp, while the width spans the parent.
        setHeight(WindowUtil.dp2px(context, 170));
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupLogout.setOnClickListener(this);
        mBinding.tvPopupLogoutCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, the method returns before dismiss, so neither button closes the
        // window.
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_popup_logout) {
            // The callback runs before dismiss, so the listener sees the popup still showing.
            mListener.onClickLogout();
        }
        dismiss();
    }

    public interface ClickListener {

        void onClickLogout();
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

}
