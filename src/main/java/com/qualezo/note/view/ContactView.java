/*
 * Reports the contact list and the unread count of new contact requests, each as a success or a
 * failure.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ContactBean;

public interface ContactView extends IBaseView {

    void getContactSuccess(ContactBean result);

    void getContactFailure(String msg);

    void getNewContactApplyUnReadSuccess(Integer result);

    void getNewContactApplyUnReadFailure(String msg);
}
