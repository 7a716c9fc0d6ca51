/*
 * Shows a single unread-message tip in an inflated layout. The text is set at construction and
 * replaced by setNewValue, and the only constructor takes a Context and the text, so it is built
 * in code.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.databinding.LayoutWindowMessageBinding;

public class LayoutWindowMessage extends ConstraintLayout {
    private final LayoutWindowMessageBinding mBinding;

    public LayoutWindowMessage(Context context, String tip) {
        super(context);
        mBinding = LayoutWindowMessageBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.tvUnReadMessage.setText(tip);
    }

    public void setNewValue(String tip) {
        mBinding.tvUnReadMessage.setText(tip);
    }
}
