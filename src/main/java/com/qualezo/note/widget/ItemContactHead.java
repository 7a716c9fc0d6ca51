package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ItemContactHeadBinding;

public class ItemContactHead extends ConstraintLayout {
    private final ItemContactHeadBinding mBinding;

    public ItemContactHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContactHead(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBinding = ItemContactHeadBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            // Attribute indexes: 0 is the icon resource id read as an int (default 0), 1 shows the
            // head view (default visible), 2 shows the arrow (default hidden), and 3 is the tip
            // text.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemContactHead);
            int tempImage = array.getInt(R.styleable.ItemContactHead_head_icon, 0);
            mBinding.ivItemContactHead.setImageResource(tempImage);
            String tempTip = array.getString(R.styleable.ItemContactHead_head_tip);
            // A missing or empty tip keeps the text from the layout.
            if (tempTip != null && tempTip.length() > 0) {
                mBinding.tvItemContactHead.setText(tempTip);
            }
            boolean tempShowHead = array.getBoolean(R.styleable.ItemContactHead_head_show, true);
            mBinding.viewItemContactHead.setVisibility(tempShowHead ? VISIBLE : GONE);
            boolean tempShowArrow = array.getBoolean(R.styleable.ItemContactHead_head_show_arrow, false);
            mBinding.viewItemContactHeadArrow.setVisibility(tempShowArrow ? VISIBLE : GONE);
            array.recycle();
        }
    }

    public void setIcon(@DrawableRes int drawable) {
        mBinding.ivItemContactHead.setImageResource(drawable);
    }

    public void setMessage(int number) {
        // The count badge shows only for positive numbers. Zero or a negative number hides it.
        // Visibility is set only when it actually changes.
        if (number > 0) {
            mBinding.tvItemContactCount.setText(number + "");
            if (mBinding.tvItemContactCount.getVisibility() != VISIBLE) mBinding.tvItemContactCount.setVisibility(VISIBLE);
        } else {
            if (mBinding.tvItemContactCount.getVisibility() != GONE) mBinding.tvItemContactCount.setVisibility(GONE);
        }
    }

    public void setTip(String tip) {
        // A null or empty tip leaves the current text unchanged.
        if (tip != null && tip.length() > 0) {
            mBinding.tvItemContactHead.setText(tip);
        }
    }
}
