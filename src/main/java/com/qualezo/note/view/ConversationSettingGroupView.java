/*
 * Callbacks for a group conversation's settings: loading group info, uploading its icon, adding
 * members and leaving the group.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;

public interface ConversationSettingGroupView extends IBaseView {

    void getTeamInfoSuccess(GroupInfoBean body);

    void getTeamInfoFailure(String msg);

    /**
     * The uploaded icon's URL is passed back along with the response.
     */
    void uploadTeamIconSuccess(BaseStringBean body,String url);

    void uploadTeamIconFailure(String msg);

    void addGroupMemberSuccess(BaseStringBean body);

    void addGroupMemberFailure(String msg);

    void quitGroupSuccess(BaseStringBean body);

    void quitGroupFailure(String msg);

    /**
     * The only callback here that has no failure counterpart.
     */
    void onUpdateUserInfoSettingSuccess();
}
