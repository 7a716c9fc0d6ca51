/*
 * Builds a small contact-header row by inflating its binding into this ConstraintLayout. When XML
 * attributes are present, the ItemContactHead styleable sets the icon background, label text and
 * the visibility of the head view and an arrow. setIcon replaces the icon afterwards.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ItemContactHeadSmallBinding;

public class ItemContactHeadSmall extends ConstraintLayout {
    private final ItemContactHeadSmallBinding mBinding;

    public ItemContactHeadSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContactHeadSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBinding = ItemContactHeadSmallBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemContactHead);
            // An absent attribute yields 0, which leaves the icon without a background.
            int tempImage = array.getInt(R.styleable.ItemContactHead_head_icon, 0);
            mBinding.ivItemContactHead.setBackgroundResource(tempImage);
            String tempTip = array.getString(R.styleable.ItemContactHead_head_tip);
            // The layout's own text stays when the tip is missing or empty.
            if (tempTip != null && tempTip.length() > 0) {
                mBinding.tvItemContactHead.setText(tempTip);
            }
            // The head view defaults to visible unless head_show is false.
            boolean tempShowHead = array.getBoolean(R.styleable.ItemContactHead_head_show, true);
            mBinding.viewItemContactHead.setVisibility(tempShowHead ? VISIBLE : GONE);
            // The arrow is hidden unless head_show_arrow is set to true.
            boolean tempShowArrow = array.getBoolean(R.styleable.ItemContactHead_head_show_arrow, false);
            mBinding.viewItemContactHeadArrow.setVisibility(tempShowArrow ? VISIBLE : GONE);
            array.recycle();
        }
    }

    public void setIcon(@DrawableRes int drawable) {
        mBinding.ivItemContactHead.setBackgroundResource(drawable);
    }
}
