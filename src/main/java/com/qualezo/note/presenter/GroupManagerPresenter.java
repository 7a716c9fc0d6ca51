/*
 * Backs a team's management screen: disbanding the team, reading its four management settings, and
 * toggling one of them. Each request posts groupId, and the toggle also posts status. Each reply
 * goes to its own success or failure method on GroupManagerView. The toggle hands over the
 * server's resulting on/off value rather than assuming the flip took effect.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupManagerStatusBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.GroupManagerView;

public class GroupManagerPresenter extends BasePresenter<GroupManagerView, BaseModel> {

    public GroupManagerPresenter(GroupManagerView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object; the requests are built inline with RequestParams.
        return null;
    }

    /**
     * 解散团队
     */
    public void disbandGroup(String groupId) {
        // Posts only groupId; this method never inspects the BaseStringBean that comes back.
        new RequestParams().setUrl(GlobalUrl.API_DISBAND_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // groupId is echoed from the call, not taken from the reply, so the
                        // success callback names the team that was asked for.
                        if (mView != null) mView.disbandGroupSuccess(data, groupId);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.disbandGroupFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 团队的四项管理设置
     */
    public void getGroupManagerStatus(String groupId) {
        // Reads all current settings in one GroupManagerStatusBean, which is passed whole to the
        // view.
        new RequestParams().setUrl(GlobalUrl.API_GROUP_MANAGER).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupManagerStatusBean.class)
                .setOnResponse(new IResponseView<GroupManagerStatusBean>() {
                    @Override
                    public void onSuccess(GroupManagerStatusBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getGroupManagerStatusSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getGroupManagerStatusFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 切换一项管理设置(status 1-4)，data为切换后是否开启
     */
    public void setGroupManagerStatus(String groupId, String status) {
        // status selects which of the four settings to flip and is sent as the string given, such
        // as "3".
        new RequestParams().setUrl(GlobalUrl.API_SET_GROUP_MANAGER).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("status", status)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(new IResponseView<BaseBooleanBean>() {
                    @Override
                    public void onSuccess(BaseBooleanBean data) {
                        super.onSuccess(data);
                        // Example: a call with status "3" whose reply has data true reaches the
                        // view as (true, "3"), meaning that setting is now on. The status comes
                        // from the call; only the boolean comes from the reply.
                        if (mView != null) mView.setGroupManagerStatusSuccess(data.isData(), status);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.setGroupManagerStatusFailure(errorMsg);
                    }
                }).request();
    }
}
