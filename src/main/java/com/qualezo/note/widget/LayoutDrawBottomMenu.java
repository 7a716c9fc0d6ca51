/*
 * Bottom toolbar of a writing screen whose buttons forward clicks to a ClickListener. The eraser
 * and page buttons toggle their selected flag on click. The mark and pen buttons are set from
 * outside through syncMarkStatus and syncPenStatus. Clicks do nothing until setClickListener has
 * been called, and a long press on mark has its own callback.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;

/**
 * Bottom menu of the writing screen: pen (colours), eraser, pages, bookmark, publish, share and
 * more. The eraser and page buttons stay selected while their mode is on.
 */
public class LayoutDrawBottomMenu extends LinearLayout implements View.OnClickListener {
    private final View ivPen;
    private final View tvEraser;
    private final View tvPage;
    private final View tvMark;
    private ClickListener mListener;

    public LayoutDrawBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_draw_bottom_menu, this, true);
        ivPen = findViewById(R.id.iv_draw_bottom_menu_pen);
        tvEraser = findViewById(R.id.tv_draw_bottom_menu_eraser);
        tvPage = findViewById(R.id.tv_draw_bottom_menu_page);
        tvMark = findViewById(R.id.tv_draw_bottom_menu_mark);
        ivPen.setOnClickListener(this);
        tvEraser.setOnClickListener(this);
        tvPage.setOnClickListener(this);
        tvMark.setOnClickListener(this);
        findViewById(R.id.tv_draw_bottom_menu_publish).setOnClickListener(this);
        findViewById(R.id.tv_draw_bottom_menu_shared).setOnClickListener(this);
        findViewById(R.id.tv_draw_bottom_menu_more).setOnClickListener(this);
        // Returning true consumes the long press so no ordinary click follows it.
        tvMark.setOnLongClickListener(v -> {
            if (mListener != null) mListener.onLongClickMark();
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) return;
        int id = v.getId();
        // Any other button clears the page button's selection, so page mode stays selected only
        // until another button is used.
        if (id != R.id.tv_draw_bottom_menu_page) {
            tvPage.setSelected(false);
        }
        if (id == R.id.iv_draw_bottom_menu_pen) {
            mListener.onClickPen();
        } else if (id == R.id.tv_draw_bottom_menu_eraser) {
            // Toggles before calling back, so onShowEraserView receives the new state: true after
            // the first tap, false after the second.
            tvEraser.setSelected(!tvEraser.isSelected());
            mListener.onClickEraser();
            mListener.onShowEraserView(tvEraser.isSelected());
        } else if (id == R.id.tv_draw_bottom_menu_page) {
            tvPage.setSelected(!tvPage.isSelected());
            mListener.onClickPage();
        } else if (id == R.id.tv_draw_bottom_menu_mark) {
            mListener.onClickMark();
        } else if (id == R.id.tv_draw_bottom_menu_publish) {
            mListener.onClickPublish();
        } else if (id == R.id.tv_draw_bottom_menu_shared) {
            mListener.onClickShared();
        } else {
            mListener.onClickMore();
        }
    }

    public boolean isSelectEraseMenu() {
        return tvEraser.isSelected();
    }

    /**
     * Unlike a click, this always reports false to the listener, even if the eraser was already
     * unselected.
     */
    public void unSelectEraseMenu() {
        tvEraser.setSelected(false);
        if (mListener != null) mListener.onShowEraserView(false);
    }

    /**
     * A sealed book cannot be erased.
     */
    public void disableEraser() {
        // A disabled view gets no clicks, so the eraser can no longer toggle; nothing here enables
        // it again.
        tvEraser.setEnabled(false);
    }

    public void selectPageMenu() {
        tvPage.setSelected(true);
    }

    public void syncMarkStatus(boolean mark) {
        tvMark.setSelected(mark);
    }

    public void syncPenStatus() {
        // Follows the connection flag at call time, so it must be called again after the pen
        // connects or disconnects.
        ivPen.setSelected(MyApplication.getInstance().isDeviceConnected());
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onClickPen();

        void onClickEraser();

        void onShowEraserView(boolean select);

        void onClickPage();

        void onClickMark();

        void onLongClickMark();

        void onClickPublish();

        void onClickShared();

        void onClickMore();
    }
}
