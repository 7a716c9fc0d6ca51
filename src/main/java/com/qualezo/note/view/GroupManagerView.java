/*
 * Callbacks for group management: reading and changing the management status, and disbanding the
 * group.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupManagerStatusBean;

public interface GroupManagerView extends IBaseView {

    void getGroupManagerStatusSuccess(GroupManagerStatusBean entity);

    void getGroupManagerStatusFailure(String msg);

    void setGroupManagerStatusSuccess(boolean isOpen, String status);

    void setGroupManagerStatusFailure(String msg);

    /**
     * The disbanded group's id comes back with the response.
     */
    void disbandGroupSuccess(BaseStringBean entity, String groupId);

    void disbandGroupFailure(String msg);
}
