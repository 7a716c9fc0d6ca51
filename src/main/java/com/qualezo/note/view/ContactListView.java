/*
 * Reports the outcome of adding a friend by phone number.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface ContactListView extends IBaseView {

    void addFriendsByPhoneSuccess(BaseStringBean data);

    void addFriendsByPhoneFailure(String errorMsg);
}
