/*
 * Inflates a message menu with scan, create-team and add-contact entries into this
 * ConstraintLayout and forwards each entry's click to one ClickListener. The constructor inflates
 * the binding, shows the scan group only outside landscape mode, then wires the three click
 * handlers. A listener set later through setClickListener still takes effect, because the handlers
 * read the field when the click happens.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.databinding.LayoutMenuMessageBinding;
import com.qualezo.note.util.WindowUtil;

public class LayoutMenuMessage extends ConstraintLayout {

    private final LayoutMenuMessageBinding mBinding;
    private final Context mContext;
    private ClickListener mListener;
    private final boolean show = false;

    public LayoutMenuMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mBinding = LayoutMenuMessageBinding.inflate(LayoutInflater.from(context), this, true);

        // The scan group is only switched on here; in landscape it keeps whatever visibility the
        // inflated layout gives it.
        if (WindowUtil.notLandscapeMode()) {
            mBinding.groupScan.setVisibility(View.VISIBLE);
        }
        setListener();
    }

    private void setListener() {
        // Clicks that arrive before a listener is set do nothing.
        mBinding.tvMenuMessageScan.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickScan();
            }
        });
        mBinding.tvMenuMessageCreateTeam.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickCreateTeam();
            }
        });
        mBinding.tvMenuMessageAddContact.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.onClickAddContact();
            }
        });
    }

    public void setClickListener(ClickListener mListener) {
        this.mListener = mListener;
    }

    public interface ClickListener {
        void onClickScan();

        void onClickCreateTeam();

        void onClickAddContact();
    }
}
