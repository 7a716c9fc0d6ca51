/*
 * Drives the main screen's team handling: switching the active team, fetching per-team unread
 * counts, listing the user's teams and invitations, looking a team up by code and joining it, and
 * logging out. Each method builds its own JSON POST to the app API and returns results through
 * MainView, with no state shared between calls. A successful switch posts an EventBus event before
 * the view hears of it. The count, team-list and logout requests report only success, so their
 * failures never reach the view.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.ApplyGroupBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.MyTeamBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.MainView;

import org.greenrobot.eventbus.EventBus;

/**
 * Teams of the main screen and its menu: switching, joining, invitations, unread counts, logout.
 */
public class MainPresenter extends BasePresenter<MainView, BaseModel> {

    public MainPresenter(MainView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object; every request is built inline with RequestParams.
        return null;
    }

    /**
     * 切换当前团队，失败时连同服务端code交给界面(218表示团队已不存在)
     */
    public void changeTeam(UserGroupBean bean, boolean shareBook) {
        // Only the bean's id is sent, so bean must be non-null; the bean itself is kept by the
        // callback for the failure path.
        new RequestParams().setUrl(GlobalUrl.API_CHANGE_ACTIVE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", bean.getId())
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(new IResponseView<ServerUserGroupBean>() {
                    @Override
                    public void onSuccess(ServerUserGroupBean data) {
                        super.onSuccess(data);
                        // EventBean(28) is posted on every successful switch, before the view
                        // callback and whether or not a view is held.
                        EventBus.getDefault().post(new EventBean(28));
                        // shareBook is never sent to the server; it is carried from the call to
                        // the view along with the reply.
                        if (mView != null) mView.onTeamChangeSuccess(data, shareBook);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        // Passing the raw code lets the view branch on it (218 per the method
                        // comment), and the original bean tells it which team the switch failed
                        // for.
                        if (mView != null) mView.onTeamChangeFail(code, errorMsg, bean);
                    }
                }).request();
    }

    /**
     * 各团队的未读数
     */
    public void getBubbleCount() {
        // A parameterless POST whose reply is parsed as BubbleCountBean.
        new RequestParams().setUrl(GlobalUrl.API_BUBBLE_COUNT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BubbleCountBean.class)
                .setOnResponse(new IResponseView<BubbleCountBean>() {
                    // There is no onFailure override here, so a failed count request gets only
                    // IResponseView's default failure handling and the view is not notified.
                    @Override
                    public void onSuccess(BubbleCountBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getBubbleCountSuccess(data);
                    }
                }).request();
    }

    /**
     * 根据团队码查询团队，供加入前确认
     */
    public void getGroupInfo(String teamCode) {
        // The team code is posted to API_ADD_FRIEND_TO_GROUP; this call only fetches team details,
        // and joining is the separate joinNewTeam call, which takes a groupId.
        new RequestParams().setUrl(GlobalUrl.API_ADD_FRIEND_TO_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("teamCode", teamCode)
                .setOnResponseClass(JoinTeamGetGroupInfoBean.class)
                .setOnResponse(new IResponseView<JoinTeamGetGroupInfoBean>() {
                    @Override
                    public void onSuccess(JoinTeamGetGroupInfoBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getGroupInfoSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getGroupInfoFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 我的所有团队
     */
    public void getMyTeam() {
        // Same pattern as getBubbleCount: the reply is parsed as MyTeamBean and only success is
        // reported to the view.
        new RequestParams().setUrl(GlobalUrl.API_GET_JOIN_TEAM).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(MyTeamBean.class)
                .setOnResponse(new IResponseView<MyTeamBean>() {
                    @Override
                    public void onSuccess(MyTeamBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getMyTeamSuccess(data);
                    }
                }).request();
    }

    /**
     * 收到的团队邀请
     */
    public void getNoteApply() {
        // Invitations come back as ApplyGroupBean; unlike the count and team-list calls, a failure
        // here does reach the view.
        new RequestParams().setUrl(GlobalUrl.API_GET_NEW_Apply_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ApplyGroupBean.class)
                .setOnResponse(new IResponseView<ApplyGroupBean>() {
                    @Override
                    public void onSuccess(ApplyGroupBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getNewGroupListSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getNewGroupListFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 加入团队
     */
    public void joinNewTeam(String groupId) {
        // Joining posts groupId and expects the same ServerUserGroupBean type that changeTeam
        // receives, but no event is posted on success.
        new RequestParams().setUrl(GlobalUrl.API_ADD_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(new IResponseView<ServerUserGroupBean>() {
                    @Override
                    public void onSuccess(ServerUserGroupBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.joinNewTeamSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.joinNewTeamFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // Logout reports only success; if the request fails, loginOutSuccess is never called and
        // the view gets no callback from this presenter.
        new RequestParams().setUrl(GlobalUrl.API_LOGOUT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.loginOutSuccess();
                    }
                }).request();
    }
}
