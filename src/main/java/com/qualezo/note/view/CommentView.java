/*
 * Reports loaded comment data together with an int postation value, or a failure message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.CommentBean;

public interface CommentView extends IBaseView {

    void getDataSuccess(CommentBean bean, int postation);

    void getDataFailure(String msg);
}
