/*
 * A bottom sheet for renaming, with a text field prefilled with the current name. The sure button
 * reports a new name through EditNameListener, and either button closes the window. setTitle and
 * setHint change the heading and the field's hint.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.databinding.PopupEditNameBinding;
import com.qualezo.note.util.WindowUtil;

public class EditNamePopup extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final PopupEditNameBinding mBinding;
    private EditNameListener mListener;
    /**
     * Keeps the starting text so onClick can tell whether the user changed it.
     */
    private String bookName;

    public EditNamePopup(Context context, String bookNames) {
        mContext = context;
        mBinding = PopupEditNameBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowUtil.dp2px(context, 166));
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
        // Focus is requested at construction so the field is the active input once the window
        // shows.
        mBinding.etPopupEditName.requestFocus();
        bookName = bookNames;
        mBinding.etPopupEditName.setText(bookName);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupEditNameSure.setOnClickListener(this);
        mBinding.tvPopupEditNameCancel.setOnClickListener(this);
    }


    public void setTitle(String title) {
        mBinding.tvPopupEditNameEditName1.setText(title);
    }


    public void setHint(String hint) {
        mBinding.etPopupEditName.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks return early and neither button dismisses the window.
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_popup_edit_name_sure:
                String name = mBinding.etPopupEditName.getText().toString();
                // The callback fires only for a non-empty name that differs from the original.
                // Given the original "Notes", an input of "Notes" or "" just closes the window.
                // bookName must not be null here, or equals throws.
                if (!bookName.equals(name) && !TextUtils.isEmpty(name)) {
                    mListener.onClickSure(name);
                }
                break;
        }
        dismiss();
    }

    public void setEditNameListener(EditNameListener listener) {
        mListener = listener;
    }

    public interface EditNameListener {

        void onClickSure(String name);
    }



}
