/*
 * Grants or revokes administrator rights for several members of one team in a single request and
 * reports the outcome to GroupManagerListView.
 */
package com.qualezo.note.presenter;

import android.app.Activity;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.GroupManagerListView;

import java.util.List;

public class GroupManagerListPresenter extends BasePresenter<GroupManagerListView, BaseModel> {

    public GroupManagerListPresenter(GroupManagerListView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model: the request is built inline with RequestParams.
        return null;
    }

    /**
     * status 1设为管理员，2取消管理员
     */
    public void addOrDeletedAdminister(String groupId, List<String> ids, String status, Activity activity) {
        // The whole id list goes in as one parameter, so every listed member gets the same status
        // in a single call. Example: status "2" with ids [a, b] asks to remove both as
        // administrators.
        new RequestParams().setUrl(GlobalUrl.API_ADD_OR_DELETED_ADMIN).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("ids", ids)
                .addParams("status", status)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // Neither status nor ids is passed back, so the view gets only the raw
                        // BaseStringBean and must know itself which change it asked for.
                        if (mView != null) mView.addOrDeleteSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.addOrDeleteFailure(errorMsg);
                    }
                }).request();
    }
}
