/*
 * Renders one schedule entry in a calendar popup: its title, time range, optional location and a
 * colored dot chosen by urgency level.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.databinding.ItemPopupCalendarBinding;

public class ItemPopupCalendar extends ConstraintLayout {

    private final Context mContext;

    private final ItemPopupCalendarBinding mBinding;

    public ItemPopupCalendar(@NonNull Context context) {
        super(context);
        mContext = context;
        mBinding = ItemPopupCalendarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(CalendarServerBean.ScheduleListBean bean) {
        mBinding.tvItemPopupCalendarTitle.setText(bean.getTitle());
        // Start and end are joined with a hyphen, so 09:00 and 10:30 give 09:00-10:30; the next
        // check may overwrite this.
        mBinding.tvItemPopupCalendarTime.setText(bean.getStartTime() +"-"+ bean.getEndTime());
        // An entry running from 00:00 to 00:00 shows the fixed all-day label instead of
        // 00:00-00:00.
        if (bean.getStartTime().equals("00:00") && bean.getEndTime().equals("00:00")) {
            mBinding.tvItemPopupCalendarTime.setText("全天");
        }
        // An empty position leaves the location view with whatever text the layout gave it.
        if (bean.getPosition().length() > 0) {
            mBinding.tvItemPopupCalendarLocation.setText(bean.getPosition());
        }
        mBinding.ivItemPopupCalendarPoint.setBackgroundResource(getBg(bean.getUrgentLevel()));
    }

    /**
     * Maps level 0, 1 and 2 to the red, yellow and blue drawables; any other value, such as 3 or
     * -1, falls through to green.
     */
    private int getBg(int urgentLevel) {
        switch (urgentLevel) {
            case 0:
                return R.drawable.bg_red_8_all;
            case 1:
                return R.drawable.bg_yellow_8_all;
            case 2:
                return R.drawable.bg_blue_8_all;
        }
        return R.drawable.bg_green_8_all;
    }
}
