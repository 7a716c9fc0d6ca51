/*
 * Shows a single line of title text in an inflated layout.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.databinding.ItemSelectTitleBinding;

public class ItemSelectTitle extends ConstraintLayout {

    private final ItemSelectTitleBinding mBinding;

    /**
     * The text is set once here, and the class offers no way to change it later.
     */
    public ItemSelectTitle(@NonNull Context context, String text) {
        super(context);
        mBinding = ItemSelectTitleBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.tvItemSelectTitle.setText(text);
    }
}
