/*
 * Drives phone-and-password login: login hands the credentials to the AccountAndPasswordLoginModel
 * built by getModel and turns its response into view calls. A successful LoginBean goes to
 * loginSuccess and is logged as JSON. On failure the code and message are logged and only the
 * message reaches loginFailure. Each callback skips the view when mView is null.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.model.AccountAndPasswordLoginModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.AccountAndPasswordLoginView;

/**
 * description：账号密码登录
 */
public class AccountAndPasswordLoginPresenter extends BasePresenter<AccountAndPasswordLoginView, AccountAndPasswordLoginModel> {
    public AccountAndPasswordLoginPresenter(AccountAndPasswordLoginView mView) {
        super(mView);
    }

    @Override
    public AccountAndPasswordLoginModel getModel() {
        return new AccountAndPasswordLoginModel();
    }

    /**
     * 账号登录
     */
    public void login(String phone, String password) {
        mModel.login(phone, password, new IResponseView<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.loginSuccess(data);
                }
                // The JSON log runs after the view call, and it still runs when the view is null.
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.loginFailure(errorMsg);
                }
            }
        });
    }
}
