/*
 * Formats and parses timestamps in the default time zone, creating a new SimpleDateFormat on each
 * call. Also computes local day numbers, splits a time into calendar fields, and throttles
 * repeated clicks through one shared static timestamp.
 */
package com.qualezo.note.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式：分钟 "yyyy-MM-dd HH:mm"，全天 "yyyy-MM-dd"。
 */
public class TimeUtil {

    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";
    private static final int FAST_CLICK_DELAY = 1000;
    private static long lastClickTime;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getDateWithMinute(long time) {
        return format(MINUTE, time);
    }

    public static String getDateWithYearMonthDay(long time) {
        return format(DAY, time);
    }

    /**
     * Uses the same pattern as getDateWithYearMonthDay.
     */
    public static String getDateWithDay(long time) {
        return format(DAY, time);
    }

    public static String getDateWithMinuteOnly(long time) {
        return format("HH:mm", time);
    }

    /**
     * 本地时区下自1970-01-01起的天数，同一天的两个时间相等
     */
    public static long getDayCount(long time) {
        // The offset is added before dividing by the milliseconds in a day. With a +8h offset,
        // 00:30 and 23:59 local time therefore get the same day number.
        return (time + TimeZone.getDefault().getOffset(time)) / 86400000L;
    }

    /**
     * 解析 getDateWithMinute 或 getDateWithYearMonthDay 的文本，无法解析时返回当前时间
     */
    public static long getLongTime(String time) {
        // The minute pattern is tried first because the day pattern would accept minute text by
        // reading only its date part, losing the time. Day-only text fails the minute pattern and
        // falls through to the second try.
        for (String pattern : new String[]{MINUTE, DAY}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * @return {年, 月(1-12), 日, 时, 分}
     */
    public static int[] getCurrentTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.MONTH counts from 0, hence the +1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    /**
     * 距上次有效点击不足1秒时返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first call compares against 0 and passes. Rejected clicks do not move lastClickTime:
        // after a click accepted at 0 ms, a click at 600 ms returns true and one at 1000 ms
        // returns false.
        if (now - lastClickTime < FAST_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
