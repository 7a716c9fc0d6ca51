/*
 * A bottom sheet for picking a gender. The two choice buttons pass the localized string for man or
 * woman to SelectGenderListener, and cancel only closes the window.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.databinding.PopupGenderBinding;

public class PopupGender extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final PopupGenderBinding mBinding;
    private SelectGenderListener mListener;

    public PopupGender(Context context) {
        mContext = context;
        mBinding = PopupGenderBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupGenderMan.setOnClickListener(this);
        mBinding.tvPopupGenderWoman.setOnClickListener(this);
        mBinding.tvPopupGenderCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the method returns before dismiss, so no button closes the window.
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_popup_gender_man:
                // The value passed is the display string from resources, so it changes with the
                // app's language.
                mListener.onClickGender(mContext.getString(R.string.man));
                break;
            case R.id.tv_popup_gender_woman:
                mListener.onClickGender(mContext.getString(R.string.woman));
                break;
        }
        // Every click, including cancel, dismisses the window after any callback.
        dismiss();
    }

    public interface SelectGenderListener {
        void onClickGender(String gender);
    }

    public void setSelectGenderListener(SelectGenderListener listener) {
        mListener = listener;
    }

}
