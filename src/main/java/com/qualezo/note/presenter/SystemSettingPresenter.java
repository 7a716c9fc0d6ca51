/*
 * Sends the logout request for the settings screen and tells SystemSettingView whether it worked.
 * The request is an inline JSON POST to the app API base URL with no model and no parameters, and
 * the view is told only while mView is non-null.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.SystemSettingView;

public class SystemSettingPresenter extends BasePresenter<SystemSettingView, BaseModel> {

    public SystemSettingPresenter(SystemSettingView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        return null;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // No parameters are added, so the endpoint alone identifies the action.
        new RequestParams().setUrl(GlobalUrl.API_LOGOUT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.logoutSuccess();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        // The error text is dropped here; the view only learns that logout failed.
                        if (mView != null) mView.logoutFailure();
                    }
                }).request();
    }
}
