/*
 * Screen title bar that inflates its layout and fills the title and an optional text button from
 * XML attributes. It then forwards taps to two listeners that are set separately. The back arrow
 * goes to OnClickBackListener, while the icon and the text button both report to
 * OnClickSaveListener through different methods, so a screen that wants either one must implement
 * both.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualezo.note.R;

/**
 * Title bar of a screen: back arrow, centred title, an optional icon (onClickScan) and an optional
 * text button (onClickSave). The title and the button text may come from android:text and
 * saveText in the layout.
 */
public class LayoutTitleActivity extends FrameLayout {

    private final TextView tvTitle;
    private final ImageView ivIcon;
    private final TextView tvSave;
    private OnClickBackListener mBackListener;
    private OnClickSaveListener mSaveListener;

    public LayoutTitleActivity(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_activity, this, true);
        tvTitle = findViewById(R.id.tv_title);
        ivIcon = findViewById(R.id.iv_title_icon);
        tvSave = findViewById(R.id.tv_title_save);
        // Reads android:text and saveText from the tag; recycle comes after both reads because the
        // TypedArray goes back to a shared pool and must not be read afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutTitleActivity);
        tvTitle.setText(typedArray.getString(R.styleable.LayoutTitleActivity_android_text));
        String save = typedArray.getString(R.styleable.LayoutTitleActivity_saveText);
        typedArray.recycle();
        // Without saveText the button keeps the visibility the layout gives it; null and empty
        // text are treated alike.
        if (!TextUtils.isEmpty(save)) {
            tvSave.setText(save);
            tvSave.setVisibility(VISIBLE);
        }
        findViewById(R.id.iv_title_back).setOnClickListener(v -> {
            if (mBackListener != null) mBackListener.onClickBack();
        });
        // Icon taps go to onClickScan on the same listener as the save button, so
        // setOnClickSaveListener wires both.
        ivIcon.setOnClickListener(v -> {
            if (mSaveListener != null) mSaveListener.onClickScan();
        });
        tvSave.setOnClickListener(v -> {
            if (mSaveListener != null) mSaveListener.onClickSave();
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Setting an image also shows the icon; hideScanIcon is the only way back to GONE.
     */
    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(VISIBLE);
    }

    public void hideScanIcon() {
        ivIcon.setVisibility(GONE);
    }

    /**
     * Overloads View.setOnClickListener by parameter type: an OnClickBackListener sets the back
     * action, while a plain View.OnClickListener still applies to the whole bar.
     */
    public void setOnClickListener(OnClickBackListener listener) {
        mBackListener = listener;
    }

    public void setOnClickSaveListener(OnClickSaveListener listener) {
        mSaveListener = listener;
    }

    public interface OnClickBackListener {
        void onClickBack();
    }

    public interface OnClickSaveListener {
        void onClickSave();

        void onClickScan();
    }
}
