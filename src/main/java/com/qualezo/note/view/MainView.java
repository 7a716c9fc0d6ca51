/*
 * Callbacks for the main screen. They cover joining teams, user and group info, team codes, team
 * changes, group applications, bubble counts, the user's teams and logout. Only some of these
 * requests have a failure callback.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ApplyGroupBean;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.MyTeamBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.UserInfoBean;

public interface MainView extends IBaseView {

    void joinNewTeamSuccess(ServerUserGroupBean bean);

    void joinNewTeamFailure(String errorMsg);

    void getUserInfoSuccess(UserInfoBean bean);

    void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean);

    void getGroupInfoFailure(String errorMsg);

    void createTeamCodeSuccess(CreateTeamCodeBean bean);

    void createTeamCodeFailure(String errorMsg);

    /**
     * The shareBook flag is passed along with the changed team.
     */
    void onTeamChangeSuccess(ServerUserGroupBean bean,boolean shareBook);

    void getNewGroupListFailure(String errorMsg);

    /**
     * A failed team change reports a code, a tag and the group it concerned.
     */
    void onTeamChangeFail(String code, String tag, UserGroupBean bean);

    void loginOutSuccess();

    void getNewGroupListSuccess(ApplyGroupBean bean);

    void getBubbleCountSuccess(BubbleCountBean bean);

    void getMyTeamSuccess(MyTeamBean bean);
}
