/*
 * Callbacks that report the results of deleting a calendar entry and of loading its details.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CalendarDetailBean;

public interface CalendarDetailView extends IBaseView {

    void deleteFailure(String errorMsg);

    void deleteSuccess(BaseStringBean bean);

    void getDataFailure(String errorMsg);

    void getDataSuccess(CalendarDetailBean bean);
}
