/*
 * Shows a popup for one calendar cell, listing that cell's schedule entries under an arrow that
 * points at the cell, with an add button. The constructor sizes the window and calls parseData.
 * parseData places the arrow using the cell's row and column, adds one ItemPopupCalendar per entry
 * and wires every click to the ClickListener. Listener calls are looked up only when a click
 * happens, so setClickListener may be called after construction.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.databinding.PopupCalendarBinding;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.widget.ItemPopupCalendar;

import java.util.List;

public class CalendarPopupWindow extends PopupWindow {
    private final Context mContext;
    private final PopupCalendarBinding mBinding;
    /**
     * 55 dp in pixels, used as the width of one day column when placing the arrow.
     */
    private final int unit;
    private ClickListener mListener;

    public CalendarPopupWindow(Context context, List<CalendarServerBean.ScheduleListBean> data, int positionLine, int positionChild) {
        mBinding = PopupCalendarBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setWidth(WindowUtil.dp2px(context, 345));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        mContext = context;
        unit = WindowUtil.dp2px(context, 55);
        parseData(data, positionLine, positionChild);
    }


    /**
     * Returns a small extra horizontal shift for the arrow. The shift is positive for columns 1 to
     * 3 and negative for columns 5 to 7, mirrored around the middle; column 4 and any other value
     * get 0.
     */
    private int getLeft(int positionChild) {
        if (positionChild == 1) {
            return unit / 4;
        } else if (positionChild == 2) {
            return unit / 6;
        } else if (positionChild == 3) {
            return unit / 8;
        } else if (positionChild == 5) {
            return -unit / 8;
        } else if (positionChild == 6) {
            return -unit / 6;
        } else if (positionChild == 7) {
            return -unit / 4;
        }
        return 0;
    }

    private void parseData(List<CalendarServerBean.ScheduleListBean> data, int positionLine, int positionChild) {
        // Only one of the two arrows gets a computed margin: the lower one for rows above 3, the
        // upper one for rows 0 to 3.
        if (positionLine > 3) {//显示下面的指示
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.ivPopupCalendarDown.getLayoutParams();
            // For example, with unit = 110 px and positionChild = 2, the margin is 109*2 - 110 +
            // 110/6 = 108 + 18 = 126 px.
            params.leftMargin = (unit - 1) * positionChild - unit + getLeft(positionChild);
            mBinding.ivPopupCalendarDown.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.ivPopupCalendarUp.getLayoutParams();
            params.leftMargin = (unit - 1) * positionChild - unit + getLeft(positionChild);
            mBinding.ivPopupCalendarUp.setLayoutParams(params);
        }

        for (CalendarServerBean.ScheduleListBean bean : data) {
            ItemPopupCalendar calendar = new ItemPopupCalendar(mContext);
            calendar.setData(bean);
            mBinding.llCalendar.addView(calendar);
            // Each row reports its own bean to the listener, if one is set, and then closes the
            // popup.
            calendar.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.clickCalendar(bean);
                }
                dismiss();
            });
        }
        // With three or more entries the scroll view's height is set to 200 dp; with fewer it
        // keeps its layout height.
        if (data.size() >= 3) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.svPopupCalendar.getLayoutParams();
            params.height = WindowUtil.dp2px(mContext, 200);
        }
        // The add button behaves like a row: it notifies the listener if set and always dismisses.
        mBinding.tvPopupCalendarAdd.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.clickAdd();
            }
            dismiss();
        });
    }

    public interface ClickListener {

        void clickCalendar(CalendarServerBean.ScheduleListBean bean);

        void clickAdd();
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

}
