/*
 * Fetches a team's announcements, pins or unpins one, and deletes one, each through its own
 * endpoint as an inline JSON POST to the app API base URL. The list request is keyed by groupId,
 * while pin and delete are keyed by the announcement's id, so callers need an id taken from a
 * fetched list. Every reply goes to TeamAnnouncementView only while mView is non-null: success
 * with the parsed bean, failure with the error text.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.TeamAnnouncementBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.TeamAnnouncementView;

public class TeamAnnouncementPresenter extends BasePresenter<TeamAnnouncementView, BaseModel> {

    public TeamAnnouncementPresenter(TeamAnnouncementView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // Returns null because every request here is built inline and no model is used.
        return null;
    }

    /**
     * 团队公告
     */
    public void getTeamAnnouncement(String groupId) {
        // The reply is parsed as TeamAnnouncementBean, the type the listener below expects.
        new RequestParams().setUrl(GlobalUrl.API_GET_TEAM_ANNOUNCEMENT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(TeamAnnouncementBean.class)
                .setOnResponse(new IResponseView<TeamAnnouncementBean>() {
                    @Override
                    public void onSuccess(TeamAnnouncementBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getTeamAnnouncementSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getTeamAnnouncementFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * top 1置顶，0取消置顶
     */
    public void topTeamAnnouncement(String id, int top) {
        // top is sent exactly as given. Only 1 and 0 have a stated meaning, and no range check is
        // done here.
        new RequestParams().setUrl(GlobalUrl.API_TOP_TEAM_ANNOUNCEMENT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .addParams("top", top)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // The view gets the raw reply, and no re-fetch is chained, so the view
                        // must refresh the list itself to show the new order.
                        if (mView != null) mView.topTeamAnnouncementSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.topTeamAnnouncementFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 删除公告
     */
    public void deleteTeamAnnouncement(String id) {
        // id is the announcement's own id, not the groupId used to fetch the list.
        new RequestParams().setUrl(GlobalUrl.API_DELETE_TEAM_ANNOUNCEMENT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // Deleting does not re-fetch announcements; the view decides what to
                        // reload.
                        if (mView != null) mView.deleteTeamAnnouncementSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.deleteTeamAnnouncementFailure(errorMsg);
                    }
                }).request();
    }
}
