/*
 * Drives the forgotten-password screen with two independent requests. One asks the server to send
 * a verification code to a mobile number, and the other submits the phone, code and new password.
 * Each result is logged and forwarded to ForgetPassWordView, failures carry the server's error
 * message, and the view is skipped when it is null.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.model.ForgetPassWordModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.ForgetPassWordView;

/**
 * 忘记密码
 */
public class ForgetPassWordPresenter extends BasePresenter<ForgetPassWordView, ForgetPassWordModel> {
    public ForgetPassWordPresenter(ForgetPassWordView mView) {
        super(mView);
    }

    @Override
    public ForgetPassWordModel getModel() {
        return new ForgetPassWordModel();
    }


    public void getVerificationCode(String mobile) {
        mModel.getVerificationCode(mobile, new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean data) {
                super.onSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
                // The view is only told that sending succeeded; the returned bean is logged but
                // not passed on.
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


    public void submit(String phone, String code, String password) {
        HLog.e("phone:" + phone + "  code:" + code);
        mModel.submit(phone, code, password, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                // Here the whole reply bean reaches the view, which is notified before the reply
                // is logged.
                if (mView != null) mView.submitSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Failures log the error code as well, but only the message text reaches the view.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);

                if (mView != null) mView.submitFailure(errorMsg);
            }
        });
    }

}
