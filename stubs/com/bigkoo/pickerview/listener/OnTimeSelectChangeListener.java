// Stand-in for Android-PickerView's OnTimeSelectChangeListener: told the composed time after every wheel change.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
