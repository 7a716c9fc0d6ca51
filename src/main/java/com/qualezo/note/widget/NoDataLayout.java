/*
 * Empty-state placeholder that inflates its no-data layout into itself when constructed in code.
 * It offers no methods for changing that content afterwards.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.databinding.LayoutNoDataBinding;

public class NoDataLayout extends ConstraintLayout {
    private LayoutNoDataBinding mBinding;

    public NoDataLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext) {
        mBinding = LayoutNoDataBinding.inflate(LayoutInflater.from(mContext), this, true);
    }

}
