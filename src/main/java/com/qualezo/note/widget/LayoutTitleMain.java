package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualezo.note.R;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.PenActivity;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.fragment.CalendarFragment;

/**
 * Title bar of the main tabs: the menu icon opens the slide menu, the pen icon shows whether a pen is
 * connected and opens the pen list, the right icon runs the tab's own action. The calendar tab shows its
 * month in the middle, with an arrow back towards today's month.
 */
public class LayoutTitleMain extends FrameLayout {

    private final TextView tvDate;
    private final ImageView ivPen;
    private final ImageView ivIcon;
    private final TextView tvIcon;
    private MainActivity mainActivity;
    private OnClickIconListener mListener;

    public LayoutTitleMain(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_main, this, true);
        tvDate = findViewById(R.id.tv_title_main_date);
        ivPen = findViewById(R.id.iv_title_main_pen);
        ivIcon = findViewById(R.id.iv_title_main_icon);
        tvIcon = findViewById(R.id.tv_title_main_icon);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutTitleMain);
        tvIcon.setText(typedArray.getString(R.styleable.LayoutTitleMain_iconText));
        typedArray.recycle();
        findViewById(R.id.iv_title_main_menu).setOnClickListener(v -> {
            if (mainActivity != null) mainActivity.showSlideMenu();
        });
        ivPen.setOnClickListener(v -> PenActivity.startActivity(getContext()));
        ivIcon.setOnClickListener(v -> {
            if (mListener != null) mListener.onClickIcon();
        });
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        checkPanConnect();
    }

    /** The calendar tab: the right icon searches (CalendarFragment.startSearch). */
    public void setFragment(CalendarFragment fragment, MainActivity mainActivity) {
        setMainActivity(mainActivity);
        setIcon(R.drawable.icon_menu_search);
        setClickListener(fragment::startSearch);
    }

    public void checkPanConnect() {
        ivPen.setSelected(MyApplication.getInstance().isDeviceConnected());
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    /** The right icon shows, with its word, once the tab gives it an action. */
    public void setClickListener(OnClickIconListener listener) {
        mListener = listener;
        ivIcon.setVisibility(VISIBLE);
        tvIcon.setVisibility(VISIBLE);
    }

    public void setTitleDate(String date) {
        tvDate.setText(date);
    }

    public void hideAllIcon() {
        tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    /** A later month than today's: the arrow on the left points back. */
    public void onShowLeftIcon() {
        tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ui_ic_back, 0, 0, 0);
    }

    /** An earlier month than today's: the arrow on the right points forward to it. */
    public void onShowRightIcon() {
        tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ui_ic_back, 0);
    }

    public interface OnClickIconListener {
        void onClickIcon();
    }
}
