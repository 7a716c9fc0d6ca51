/*
 * Reports adding or removing an entry in a group's manager list.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface GroupManagerListView extends IBaseView {

    void addOrDeleteSuccess(BaseStringBean entity);

    void addOrDeleteFailure(String msg);
}
