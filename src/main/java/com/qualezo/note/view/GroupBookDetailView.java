/*
 * Reports whether loading a group book's picture details succeeded.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.GroupBookPicBean;

public interface GroupBookDetailView extends IBaseView {

    void onGetBookDetailSuccess(GroupBookPicBean entity);

    void onGetBookDetailFail(String error);
}
