/*
 * Runs the verification-code login flow: one call asks for a code to be sent to a phone, and a
 * second logs in with the phone and that code. Unlike the other presenters here, both requests go
 * through the LoginModel held in the inherited mModel. Failures are logged with the server code
 * before the view receives only the message.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.model.LoginModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.LoginView;

/**
 * 验证码登录
 */
public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {

    public LoginPresenter(LoginView mView) {
        super(mView);
    }

    @Override
    public LoginModel getModel() {
        // Builds a new LoginModel on each call; the request methods below use mModel rather than
        // calling this.
        return new LoginModel();
    }

    public void getVerificationCode(String phone) {
        mModel.getVerificationCode(phone, new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean data) {
                super.onSuccess(data);
                // The VerificationCodeBean is discarded; the view is told only that sending the
                // code succeeded.
                if (mView != null) mView.getVerificationCodeSuccess();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.getVerificationCodeFailure(errorMsg);
            }
        });
    }

    public void login(String phone, String code) {
        mModel.login(phone, code, new IResponseView<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                super.onSuccess(data);
                if (mView != null) mView.loginSuccess(data);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // In this callback the code parameter shadows login's code argument, so the log
                // records the server's error code, not the verification code the user entered.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.loginFailure(errorMsg);
            }
        });
    }
}
