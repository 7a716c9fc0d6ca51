/*
 * Reports whether loading the calendar data from the server succeeded.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.CalendarServerBean;

public interface CalendarView extends IBaseView {

    void getDataSuccess(CalendarServerBean bean);

    void getDataFailure(String errorMsg);
}
