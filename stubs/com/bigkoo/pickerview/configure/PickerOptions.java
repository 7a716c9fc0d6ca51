// Stand-in for Android-PickerView's PickerOptions: what a TimePickerBuilder hands to its TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Calendar;

/**
 * Holds just these fields with a no-argument constructor, unlike the library's, which takes a
 * build type.
 */
public class PickerOptions {
    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public int dividerColor = 0xFFD5D5D5, bgColor = 0xFFFFFFFF, outSideColor = 0x60000000, itemsVisibleCount = 7;
    public Calendar date, startDate, endDate;
    public ViewGroup decorView;
    public boolean outSideCancelable = true;
}
