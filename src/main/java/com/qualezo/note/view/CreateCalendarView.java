/*
 * Reports whether publishing a new calendar entry succeeded.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBean;

public interface CreateCalendarView extends IBaseView {

    void publishCalendarSuccess(BaseBean baseBean);

    void publishCalendarFailure(String error);
}
