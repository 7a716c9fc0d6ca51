/*
 * Looks up the teams a given user has joined and passes the parsed FriendJoinTeamBean, or only the
 * failure message, to FriendJoinTeamView.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.FriendJoinTeamBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.FriendJoinTeamView;

public class FriendJoinTeamPresenter extends BasePresenter<FriendJoinTeamView, BaseModel> {

    public FriendJoinTeamPresenter(FriendJoinTeamView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object; the request is built inline with RequestParams.
        return null;
    }

    /**
     * 好友加入的团队
     */
    public void getAllTeamInfo(String userId) {
        // userId is posted as JSON to API_ALL_TEAM_INFO, and the reply is parsed into
        // FriendJoinTeamBean before onSuccess runs.
        new RequestParams().setUrl(GlobalUrl.API_ALL_TEAM_INFO).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", userId)
                .setOnResponseClass(FriendJoinTeamBean.class)
                .setOnResponse(new IResponseView<FriendJoinTeamBean>() {
                    @Override
                    public void onSuccess(FriendJoinTeamBean data) {
                        super.onSuccess(data);
                        // After the base success handling, the whole bean goes to the view; with
                        // no view held, only the base handling runs.
                        if (mView != null) mView.getAllTeamInfoSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getAllTeamInfoFailure(errorMsg);
                    }
                }).request();
    }
}
