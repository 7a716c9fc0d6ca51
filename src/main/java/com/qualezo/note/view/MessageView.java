/*
 * Callbacks through which a caller reports whether loading a group's information worked.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.MessageGroupInfoBean;

public interface MessageView extends IBaseView {

    void getGroupInfoSuccess(MessageGroupInfoBean result);

    void getGroupInfoFailure(String msg);
}
