/*
 * Month calendar screen. The presenter loads per-day data, and getDataSuccess turns each date key
 * into a calendar-view day that carries a count label, a colour and one scheme per schedule. Data
 * reloads when the fragment becomes visible, when an EventBean with code 3 arrives, or when a
 * CODE_CALENDAR_MESSAGE local broadcast is received. A day whose count label is above zero is
 * intercepted and opens the comment screen for that date. Other tapped days show a popup of their
 * schedules, and a long press starts a new schedule for that day. Month paging updates the title
 * and the arrows leading back to the current month.
 */
package com.qualezo.note.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.qualezo.note.R;
import com.qualezo.note.activity.CalendarDetailActivity;
import com.qualezo.note.activity.CommentActivity;
import com.qualezo.note.activity.CreateCalendarActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.SearchActivity;
import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.EventPentBean;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.databinding.FragmentCalendarBinding;
import com.qualezo.note.popup.CalendarPopupWindow;
import com.qualezo.note.presenter.CalendarPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CalendarView;
import com.qualezo.note.widget.broadcast.LocalBroadcastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarFragment extends BaseFragment<CalendarPresenter, FragmentCalendarBinding> implements View.OnClickListener, CalendarView,
        com.haibin.calendarview.CalendarView.OnCalendarSelectListener,
        com.haibin.calendarview.CalendarView.OnYearChangeListener,
            com.haibin.calendarview.CalendarView.OnCalendarLongClickListener,
            com.haibin.calendarview.CalendarView.OnCalendarInterceptListener,
            com.haibin.calendarview.CalendarView.OnMonthChangeListener {

    /**
     * These are set once in initData to today's year and month, and paging never changes them.
     * onMonthChange measures against them, and every reload requests this month.
     */
    private int mYear;                                                  // 当前日历年
    private int mMonth;                                                 // 当前日历月

    @Override
    protected CalendarPresenter createPresenter() {
        return new CalendarPresenter(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The host must be MainActivity, because this cast throws for any other activity.
        MainActivity mainActivity = (MainActivity) getActivity();
        mBinding.layoutTitleCalendar.setFragment(this, mainActivity);
        mYear = mBinding.calendarView.getCurYear();
        mMonth = mBinding.calendarView.getCurMonth();
        mBinding.calendarView.scrollToCurrent(true);
        mBinding.layoutTitleCalendar.setTitleDate(mYear + "年" + mMonth + "月");
        // A schedule received by IM (MyApplication, "sendSchedule") reloads the month.
        LocalBroadcastUtil.registerReceiver(mContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.getCalendarData(mYear + "", mMonth + "", true);
            }
        }, "CODE_CALENDAR_MESSAGE");
    }



    @Override
    public void onClick(View v) {
        // The add button starts creation at the current time. A tap on the title scrolls back to
        // today and hides both arrows.
        switch (v.getId()) {
            case R.id.iv_add_calendar:
                CreateCalendarActivity.startActivity(mContext, null, System.currentTimeMillis());
                break;
            case R.id.layout_title_calendar:
                mBinding.layoutTitleCalendar.hideAllIcon();
                mBinding.calendarView.scrollToCurrent(true);
                break;
        }
    }

    @Override
    protected void onVisible() {
        // This runs on every visibility gain (resume, show, or pager hint), so the month data is
        // refetched each time.
        mPresenter.getCalendarData(mYear + "", mMonth + "", true);
    }

    public void startSearch() {
        SearchActivity.startActivity(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCreateCalender(EventBean events) {
        if (events == null) return;
        // Only code 3 triggers a reload, and all other codes are ignored.
        if (events.getCode() == 3) {
            mPresenter.getCalendarData(mYear + "", mMonth + "", true);
        }
    }

    //接受笔连接状态，设置对应的连接图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenType(EventPentBean events) {
        if (events == null) return;
        // The pen icon is refreshed on any event, whatever its contents.
        mBinding.layoutTitleCalendar.checkPanConnect();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCalendar.setOnClickListener(this);
        mBinding.ivAddCalendar.setOnClickListener(this);
        mBinding.calendarView.setOnYearChangeListener(this);
        mBinding.calendarView.setOnMonthChangeListener(this);
        mBinding.calendarView.setOnCalendarSelectListener(this);
        mBinding.calendarView.setOnCalendarInterceptListener(this);
        // The true flag stops a long press from also selecting the day.
        mBinding.calendarView.setOnCalendarLongClickListener(this, true);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        mBinding.layoutTitleCalendar.setTitleDate(year + "年" + month + "月");
        if (year == mYear && month == mMonth) {
            mBinding.layoutTitleCalendar.hideAllIcon();
        }
        if (year > mYear || (year == mYear && month > mMonth)) {
            mBinding.layoutTitleCalendar.onShowLeftIcon();
        }
        if (year < mYear || (year == mYear && month < mMonth)) {
            mBinding.layoutTitleCalendar.onShowRightIcon();
        }

    }


    @Override
    public void onCalendarLongClick(com.haibin.calendarview.Calendar calendar) {
        CreateCalendarActivity.startActivity(mContext, null, calendar.getTimeInMillis());
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        // The scheme text is the count label set in getDataSuccess. A non-numeric or missing label
        // throws, the empty catch swallows it, and the result is false. Example: taskCount 0 and
        // total 3 give the label "3", so the day is intercepted and goes to
        // onCalendarInterceptClick instead of onCalendarSelect.
        boolean isContains = false;
        try {
            isContains = Integer.parseInt(calendar.getScheme()) > 0;
        } catch (Exception e) {

        }
        return isContains;
    }

    @Override
    public void onCalendarLongClickOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Selections made by scrolling, such as scrollToCurrent and scrollToCalendar, arrive with
        // isClick false and open nothing.
        if (!isClick) return;
        // The day's schedules (its schemes), with the arrow at its row and weekday column.
        List<CalendarServerBean.ScheduleListBean> list = new ArrayList<>();
        for (com.haibin.calendarview.Calendar.Scheme scheme : calendar.getSchemes()) {
            // Each scheme object is cast back to the ScheduleListBean stored in it by
            // getSchemeCalendar.
            list.add((CalendarServerBean.ScheduleListBean) scheme.getObj());
        }
        // WEEK_OF_MONTH and DAY_OF_WEEK (1 is Sunday, 7 is Saturday) use the default locale's week
        // rules.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(calendar.getTimeInMillis());
        CalendarPopupWindow popup = new CalendarPopupWindow(mContext, list, day.get(java.util.Calendar.WEEK_OF_MONTH), day.get(java.util.Calendar.DAY_OF_WEEK));
        popup.setClickListener(new CalendarPopupWindow.ClickListener() {
            @Override
            public void clickCalendar(CalendarServerBean.ScheduleListBean bean) {
                CalendarDetailActivity.startActivity(mContext, bean.getId());
            }

            @Override
            public void clickAdd() {
                CreateCalendarActivity.startActivity(mContext, null, calendar.getTimeInMillis());
            }
        });
        popup.showAtLocation(mBinding.calendarView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // The view scrolls to the day even for non-click calls, and only a real click opens
        // anything. The date string is not zero-padded: month 3, day 9 gives "-3-9".
        mBinding.calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (!isClick) return;
        try {
            if (Integer.parseInt(calendar.getScheme()) > 0) {
                CommentActivity.startActivity(mContext, calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        // BaseFragment's onResume is what triggers onVisible and the data reload.
        super.onResume();
    }

    //组装Scheme日历对象
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text, List<CalendarServerBean.ScheduleListBean> list) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);                         // 日历年
        calendar.setMonth(month);                       // 日历月
        calendar.setDay(day);                           // 当前天
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        // Urgent levels 0, 1 and 2 each get their own colour. Any other level, including a
        // negative one, falls through to the last colour.
        for (CalendarServerBean.ScheduleListBean obj : list) {
            com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
            scheme.setObj(obj);
            // 每个日程的颜色跟随urgent_level变化
            int urgentLevel = obj.getUrgentLevel();
            String levelColor;
            if (urgentLevel == 0) {
                levelColor = "#E83C51";
            } else if (urgentLevel == 1) {
                levelColor = "#FFAB1D";
            } else if (urgentLevel == 2) {
                levelColor = "#5EB8FF";
            } else {
                levelColor = "#65CE51";
            }
            scheme.setShcemeColor(BookPointDBRebuildUtil.getColorInt(levelColor));
            calendar.addScheme(scheme);
        }
        return calendar;
    }

    @Override
    public void getDataSuccess(CalendarServerBean bean) {
        // Keys must be calendar.toString(), because the calendar view matches marked days by that
        // string.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (String time : bean.getData().keySet()) {
            CalendarServerBean.Bean info = bean.getData().get(time);
            // Entries with a null value or an empty key are skipped.
            if (info == null || TextUtils.isEmpty(time)) continue;
            try {
                // Keys are expected as year-month-day. A key with too few parts or a non-numeric
                // part throws, and the empty catch skips only that day.
                String[] date = time.split("-");
                // Example: taskCount 2 gives a red colour and label "2". taskCount 0 with total 5
                // gives grey and "5". Both at 0 give transparent and "0". A negative total is
                // clamped to "0".
                com.haibin.calendarview.Calendar calendar = getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]),
                        Integer.parseInt(date[2]), Color.parseColor(info.getTaskCount() > 0 ? "#E83C51" : info.getTaskTotalCount() > 0 ? "#cfcfcf" : "#00000000"),
                        info.getTaskCount() > 0 ? String.valueOf(info.getTaskCount()) : Math.max(info.getTaskTotalCount(), 0) + "", info.getScheduleList());

                map.put(calendar.toString(), calendar);
            } catch (Exception e) {

            }
        }

        // The whole set of marked days is replaced by this response's map.
        mBinding.calendarView.setSchemeDate(map);
    }

    @Override
    public void getDataFailure(String errorMsg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(errorMsg))
            ToastUtil.showToast("Server Data Error:" + errorMsg);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initData.
        EventBus.getDefault().unregister(this);
    }
}
