/*
 * Fetches display names and avatars for the users and teams in a conversation list. It sends the
 * ids taken from a MessageGroupIdBean and gives MessageView either the parsed MessageGroupInfoBean
 * or the failure message.
 */
package com.qualezo.note.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.qualezo.note.bean.MessageGroupIdBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.MessageView;

public class MessagePresenter extends BasePresenter<MessageView, BaseModel> {

    public MessagePresenter(MessageView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object; the request is built inline with RequestParams.
        return null;
    }

    /**
     * 会话列表中用户和团队的名称、头像
     */
    public void getGroupInfo(MessageGroupIdBean bean, Context context) {
        new RequestParams().setUrl(GlobalUrl.API_GET_MESSAGE_GROUP_INFO).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userIds", new Gson().toJsonTree(bean).getAsJsonObject().get("userIds"))
                .setOnResponseClass(MessageGroupInfoBean.class)
                .setOnResponse(new IResponseView<MessageGroupInfoBean>() {
                    @Override
                    public void onSuccess(MessageGroupInfoBean data) {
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
}
