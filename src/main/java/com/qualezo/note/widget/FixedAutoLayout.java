/*
 * Sizes a RelativeLayout to a fixed share of the screen width. The constructor reads a count and a
 * side padding from XML and computes the width once. onMeasure then forces that width on every
 * pass.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.qualezo.note.R;

/**
 * 根据 屏幕宽度/自定义数量
 */
public class FixedAutoLayout extends RelativeLayout {
    private float count;
    private int mWidth;

    public FixedAutoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAutoLayout);
        count = typedArray.getFloat(R.styleable.FixedAutoLayout_fal_count, 3);
        int padding = typedArray.getDimensionPixelSize(R.styleable.FixedAutoLayout_fal_padding, 0);
        // Example: a 1080-pixel screen, padding 25 and count 3 give (1080 - 50) / 3 = 343.33,
        // truncated to 343.
        mWidth = (int) ((getResources().getDisplayMetrics().widthPixels - padding * 2) / count);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY overrides whatever width the parent offered; the height spec is passed on
        // unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
