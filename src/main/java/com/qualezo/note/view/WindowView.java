/*
 * Callbacks for a window screen's two loads, its data and the unread contact counts, each as a
 * bean on success or a message on failure.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.bean.WindowBean;

public interface WindowView extends IBaseView {

    void getWindowDataSuccess(WindowBean windowBean);

    void getWindowDataFailure(String errStr);

    void getUnReadDataSuccess(ContactUnReadBean contactUnReadBean);

    void getUnReadDataFailure(String errStr);
}
