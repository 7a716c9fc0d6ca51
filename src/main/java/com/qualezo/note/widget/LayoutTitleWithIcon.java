/*
 * Title bar that reuses the generic activity title layout but sends both the back arrow and the
 * icon to one nested OnClickListener. Nothing is read from XML attributes, so the title comes only
 * from setTitle.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.note.R;

/**
 * Title bar of the writing screen: back, the notebook's name and an icon (onClickSave).
 */
public class LayoutTitleWithIcon extends FrameLayout {
    private final TextView tvTitle;
    private final ImageView ivIcon;
    /**
     * This is the nested interface, not View.OnClickListener; inside this class the short name
     * refers to the nested type.
     */
    private OnClickListener mListener;

    public LayoutTitleWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_activity, this, true);
        tvTitle = findViewById(R.id.tv_title);
        ivIcon = findViewById(R.id.iv_title_icon);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> {
            if (mListener != null) mListener.onClickBack();
        });
        ivIcon.setOnClickListener(v -> {
            if (mListener != null) mListener.onClickSave();
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The icon becomes visible only once an image is set, and nothing in this class hides it
     * again.
     */
    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClickBack();

        void onClickSave();
    }
}
