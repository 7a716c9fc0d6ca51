/*
 * Callbacks reporting the outcome of adding group members and of creating a group category, each
 * as a success with its bean or a failure with a message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CreateGroupCatBean;

public interface SelectContactView extends IBaseView {

    void addGroupMemberFailure(String errorMsg);

    void addGroupMemberSuccess(BaseStringBean bean);

    void createGroupCatFailure(String errorMsg);

    void createGroupCatSuccess(CreateGroupCatBean bean);
}
