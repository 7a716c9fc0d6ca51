// Stand-in for haibin calendarview's CalendarView: a month grid paged by horizontal flings, with day selection, intercepted days and scheme marks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    /**
     * The year range is fixed in this stub, while the library takes it from layout attributes and
     * setRange.
     */
    private static final int MIN_YEAR = 1900, MAX_YEAR = 2099;
    private static final String WEEK = "日一二三四五六";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float density;
    private final Calendar today = day(java.util.Calendar.getInstance());
    private Map<String, Calendar> schemes = new HashMap<>();
    private int shownYear = today.getYear(), shownMonth = today.getMonth();
    private Calendar selected = today;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarLongClickListener longClickListener;
    private boolean preventLongPressedSelected;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar c = dayAt(e.getX(), e.getY());
                if (c != null) onDayClick(c);
                return c != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Calendar c = dayAt(e.getX(), e.getY());
                if (c != null) onDayLongClick(c);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // This stub changes month only on a horizontal fling, with no paging animation,
                // unlike the library, which pages months through a swipeable pager that follows
                // the finger.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                int index = shownYear * 12 + shownMonth - 1 + (velocityX < 0 ? 1 : -1);
                if (index / 12 >= MIN_YEAR && index / 12 <= MAX_YEAR) showMonth(index / 12, index % 12 + 1);
                return true;
            }
        });
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /** The day with its scheme from setSchemeDate, if it has one. */
    private Calendar withScheme(Calendar c) {
        Calendar marked = schemes.get(c.toString());
        return marked != null ? marked : c;
    }

    /** The 42 days of the shown month's grid, weeks starting on Sunday. */
    private Calendar cell(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        // Weeks always start on Sunday in this stub, while the library lets the week start be set
        // on Monday or Saturday.
        c.add(java.util.Calendar.DAY_OF_MONTH, index - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return withScheme(day(c));
    }

    private float weekBarHeight() {
        return 32 * density;
    }

    private Calendar dayAt(float x, float y) {
        if (y < weekBarHeight()) return null;
        int col = (int) (x / (getWidth() / 7f)), row = (int) ((y - weekBarHeight()) / ((getHeight() - weekBarHeight()) / 6f));
        return col < 7 && row < 6 ? cell(row * 7 + col) : null;
    }

    private static boolean inRange(Calendar c) {
        return c.getYear() >= MIN_YEAR && c.getYear() <= MAX_YEAR;
    }

    private void onDayClick(Calendar c) {
        if (!inRange(c)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
        } else if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
        } else {
            select(c, true);
        }
    }

    private void onDayLongClick(Calendar c) {
        if (longClickListener == null) return;
        if (!inRange(c)) {
            longClickListener.onCalendarLongClickOutOfRange(c);
            return;
        }
        longClickListener.onCalendarLongClick(c);
        if (!preventLongPressedSelected) select(c, true);
    }

    private void select(Calendar c, boolean isClick) {
        selected = c;
        showMonth(c.getYear(), c.getMonth());
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(c, isClick);
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) return;
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (monthListener != null) monthListener.onMonthChange(year, month);
        if (yearChanged && yearListener != null) yearListener.onYearChange(year);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public void scrollToCurrent(boolean smoothScroll) {
        // smoothScroll is ignored in this stub, which jumps straight to today, while the library
        // animates the move when it is true.
        select(withScheme(today), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        select(withScheme(c), false);
    }

    /** Replaces every day's marks; keys are each Calendar's toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        selected = withScheme(selected);
        invalidate();
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        longClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (weekBarHeight() + width / 7f * 0.8f * 6), heightMeasureSpec));
    }

    /**
     * Cells are drawn in one fixed style in this stub, while the library draws them with the month
     * view class named in the layout.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f, cellH = (getHeight() - weekBarHeight()) / 6f, size = Math.min(cellW, cellH);
        paint.setTextSize(13 * density);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK.substring(i, i + 1), cellW * (i + 0.5f), weekBarHeight() * 0.65f, paint);
        for (int i = 0; i < 42; i++) {
            Calendar c = cell(i);
            float cx = cellW * (i % 7 + 0.5f), cy = weekBarHeight() + cellH * (i / 7 + 0.5f);
            if (c.toString().equals(selected.toString())) {
                paint.setColor(0x333F8CFF);
                canvas.drawCircle(cx, cy, size * 0.4f, paint);
            }
            paint.setTextSize(15 * density);
            paint.setColor(c.getMonth() != shownMonth ? Color.LTGRAY : c.toString().equals(today.toString()) ? 0xFF3F8CFF : Color.BLACK);
            canvas.drawText(String.valueOf(c.getDay()), cx, cy + 5 * density, paint);
            if (!TextUtils.isEmpty(c.getScheme()) && Color.alpha(c.getSchemeColor()) != 0) {
                paint.setColor(c.getSchemeColor());
                canvas.drawCircle(cx + size * 0.3f, cy - size * 0.3f, size * 0.14f, paint);
                paint.setColor(Color.WHITE);
                paint.setTextSize(size * 0.18f);
                canvas.drawText(c.getScheme(), cx + size * 0.3f, cy - size * 0.24f, paint);
            }
            for (int k = 0; k < Math.min(c.getSchemes().size(), 4); k++) {
                paint.setColor(c.getSchemes().get(k).getShcemeColor());
                canvas.drawCircle(cx + (k - (Math.min(c.getSchemes().size(), 4) - 1) / 2f) * size * 0.16f, cy + size * 0.32f, size * 0.05f, paint);
            }
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
