/*
 * Builds a contact-list row by inflating its binding into this ConstraintLayout. When XML
 * attributes are present, the ItemContactHead styleable sets the icon background, an optional
 * label and the visibility of the head view. setIcon can replace the icon later.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ItemAddContactChangeBinding;

public class ItemAddContactChange extends ConstraintLayout {
    private final ItemAddContactChangeBinding mBinding;

    public ItemAddContactChange(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAddContactChange(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBinding = ItemAddContactChangeBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemContactHead);
            // Read as an int with default 0, so an unset icon passes 0 and no background is set.
            int tempImage = array.getInt(R.styleable.ItemContactHead_head_icon, 0);
            mBinding.ivItemAddContactChange.setBackgroundResource(tempImage);
            String tempTip = array.getString(R.styleable.ItemContactHead_head_tip);
            // A null or empty tip keeps the text set in the inflated layout.
            if (tempTip != null && tempTip.length() > 0) {
                mBinding.tvItemAddContactChange.setText(tempTip);
            }
            // Unless head_show is false, the head view stays visible.
            boolean tempShowHead = array.getBoolean(R.styleable.ItemContactHead_head_show, true);
            mBinding.viewItemContactHead.setVisibility(tempShowHead ? VISIBLE : GONE);
            array.recycle();
        }
    }

    public void setIcon(@DrawableRes int drawable) {
        mBinding.ivItemAddContactChange.setBackgroundResource(drawable);
    }
}
