/*
 * Loads either the teams the user created or the teams the user joined, chosen by a string type.
 * It passes the parsed MyCreateJoinTeamBean, or only the failure message, to MyTeamView.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.MyTeamView;

public class MyTeamPresenter extends BasePresenter<MyTeamView, BaseModel> {

    public MyTeamPresenter(MyTeamView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object; the request is built inline with RequestParams.
        return null;
    }

    /**
     * type 1我创建的团队，2我加入的团队
     */
    public void getMyTeamData(String type) {
        // type goes out as the string given ("1" or "2" per the method comment), but it is not
        // passed back to the view. A view that asks for both lists must tell the replies apart
        // itself.
        new RequestParams().setUrl(GlobalUrl.API_GET_MY_TEAM).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("type", type)
                .setOnResponseClass(MyCreateJoinTeamBean.class)
                .setOnResponse(new IResponseView<MyCreateJoinTeamBean>() {
                    @Override
                    public void onSuccess(MyCreateJoinTeamBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getMyTeamSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getMyTeamFailure(errorMsg);
                    }
                }).request();
    }
}
