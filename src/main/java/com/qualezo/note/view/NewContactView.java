/*
 * Callbacks for a new-contact screen: loading the list, agreeing to an application and deleting a
 * notice. Each comes as a success with its bean or a failure with an error message, and the two
 * row actions also pass back a position.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.NewContactBean;

public interface NewContactView extends IBaseView {

    void getNewContactListSuccess(NewContactBean bean);

    void getNewContactListFailure(String errorMsg);

    void agreeApplySuccess(BaseStringBean bean, int position);

    void agreeApplyFailure(String errorMsg);

    void deletedNoticeSuccess(BaseStringBean bean, int position);

    void deletedNoticeFailure(String errorMsg);
}
