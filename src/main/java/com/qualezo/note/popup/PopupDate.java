/*
 * A bottom sheet that embeds a wheel time picker in its frame layout. The picker starts at the
 * given time string, or at now, and every wheel change updates selectTime. The confirm button
 * hands selectTime, in milliseconds, to ClickListener.onClickFinish, and both buttons dismiss.
 * allDay decides whether the wheels show only year, month and day, or hour and minute as well.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.databinding.PopupDateBinding;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.WindowUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class PopupDate extends PopupWindow {

    private final Context mContext;
    private final PopupDateBinding mBinding;
    private ClickListener mListener;
    /**
     * The current choice in epoch milliseconds. It starts at the parsed time or at now, and each
     * wheel change overwrites it.
     */
    private long selectTime;
    private TimePickerView tpView;
    private boolean allDay;//是否是精确到天

    public PopupDate(Context context, String time, boolean allDay) {
        mContext = context;
        this.allDay = allDay;
        mBinding = PopupDateBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowUtil.dp2px(context, 240));
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
        initTimePicker(time);
        setListener();
    }


    private void initTimePicker(String time) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 2000 (month 0) to 31
        // December 2099 (month 11).
        startDate.set(2000, 0, 1, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31, 0, 0);
        TimeUtil.getDateWithMinute(System.currentTimeMillis());
        if (time != null && time.length() > 0) {
            selectTime = TimeUtil.getLongTime(time);
            // The array is read as year, month, day, hour and minute, with a 1-based month. That
            // is why 1 is subtracted; for example, month 3 becomes Calendar index 2.
            int[] currentTime = TimeUtil.getCurrentTime(selectTime);
            selectedDate.set(currentTime[0], currentTime[1] - 1, currentTime[2], currentTime[3], currentTime[4]);
        } else {
            // With no time given, selectedDate already holds now, so only selectTime needs
            // setting.
            selectTime = System.currentTimeMillis();
        }
        tpView = new TimePickerBuilder(mContext, null)
                .setLayoutRes(R.layout.layout_date, v -> {
                })
                .setTimeSelectChangeListener(date -> {
                    selectTime = date.getTime();
                })
                .setType(allDay ? new boolean[]{true, true, true, false, false, false} : new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setBgColor(Color.TRANSPARENT)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(mBinding.flPopupDate)
                .setOutSideColor(Color.TRANSPARENT)
                .setOutSideCancelable(false)
                .setItemVisibleCount(5)
                .isDialog(false)
                .build();
        tpView.setKeyBackCancelable(false);
        // The picker is shown at construction so it is visible as soon as the popup appears.
        tpView.show();
    }


    private void setListener() {
        mBinding.tvPopupDateSure.setOnClickListener(v -> {
            if (mListener != null) {
                // If the user never moves a wheel, the initial value is what gets reported.
                mListener.onClickFinish(selectTime);
            }
            dismiss();
        });
        mBinding.tvPopupDateCancel.setOnClickListener(view -> dismiss());
    }

    public interface ClickListener {
        void onClickFinish(long selectTime);
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

}
