/*
 * Serves the group settings screen: reading group info, changing the group icon, leaving the
 * group, and switching per-group settings. Each request except leaving is a JSON POST through
 * RequestParams on the app API base URL, whose result goes to the view passed in.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * Group settings requests; adding members is SelectContactModel's, quitting is QuitTeamModel's.
 */
public class ConversationSettingGroupModel extends SelectContactModel {

    /**
     * 获取群组信息
     */
    public void getGroupInfo(String groupId, IResponseView<GroupInfoBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_INFO).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupInfoBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 更改团队头像
     */
    public void uploadGroupIcon(String groupId, String groupIcon, IResponseView<BaseStringBean> iResponseView) {
        // Sends only groupId and the new groupIcon value; no other group field goes with them.
        new RequestParams().setUrl(GlobalUrl.API_EDIT_TEAM_NAME).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("groupIcon", groupIcon)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }

    public void quitGroup(String groupId, IResponseView<BaseStringBean> iResponseView) {
        // A new QuitTeamModel is made per call, so leaving a group sends the same request as
        // quitting a team.
        new QuitTeamModel().quitTeam(groupId, iResponseView);
    }

    /**
     * 群组置顶(type 1)或免打扰(type 2)，由服务端切换
     */
    public void updateUserInfoSetting(String groupId, String friendId, String type, IResponseView<BaseStringBean> iResponseView) {
        // type is passed as a String, so callers send "1" or "2" rather than ints. friendId goes
        // along with groupId unchanged.
        new RequestParams().setUrl(GlobalUrl.API_UPDATE_USERINFO_SETTING).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("friendId", friendId)
                .addParams("type", type)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }
}
