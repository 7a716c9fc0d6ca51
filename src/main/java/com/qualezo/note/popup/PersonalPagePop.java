/*
 * A bottom sheet offering rename, delete and cancel actions. Rename and delete dismiss the window
 * and then call the matching ClickListener method, while cancel only dismisses.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.databinding.PopupPersonalPageBinding;

public class PersonalPagePop extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final PopupPersonalPageBinding mBinding;
    private ClickListener mListener;

    public PersonalPagePop(Context context) {
        mContext = context;
        mBinding = PopupPersonalPageBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupPageEditName.setOnClickListener(this);
        mBinding.tvPopupPageDelete.setOnClickListener(this);
        mBinding.tvPopupPageCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, nothing happens, and even cancel leaves the window open.
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_popup_page_edit_name:
                // The window is closed before the listener runs, so anything the listener shows
                // appears after this popup is gone.
                dismiss();
                mListener.onClickEditName();
                break;
            case R.id.tv_popup_page_delete:
                dismiss();
                mListener.onClickDelete();
                break;
            case R.id.tv_popup_page_cancel:
                dismiss();
                break;
        }
    }

    public interface ClickListener {

        void onClickEditName();

        void onClickDelete();
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

}
