// Stand-in for Android-PickerView's OnTimeSelectListener: the confirm listener type TimePickerBuilder takes (its callers pass null and read the change listener).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
