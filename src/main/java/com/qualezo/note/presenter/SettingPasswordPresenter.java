/*
 * Drives the password-reset flow for SettingPasswordView. getVerificationCode asks the model to
 * send a code to a phone number, and resetPassword submits the phone number, code and new password
 * together. Responses arrive already typed through IResponseView, so nothing is parsed here. Each
 * handler runs the super implementation first, logs, and then notifies the view only when mView is
 * non-null. No state is kept between the two requests, so the caller must supply the code to
 * resetPassword.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.UpdateStatusBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.model.SettingPasswordModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.SettingPasswordView;

public class SettingPasswordPresenter extends BasePresenter<SettingPasswordView, SettingPasswordModel> {

    public SettingPasswordPresenter(SettingPasswordView mView) {
        super(mView);
    }

    @Override
    public SettingPasswordModel getModel() {
        return new SettingPasswordModel();
    }

    public void getVerificationCode(String phoneNumber) {
        mModel.getVerificationCode(phoneNumber, new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean data) {
                // IResponseView's own onSuccess runs before anything here.
                super.onSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
                if (mView != null) {
                    // The bean is only logged and not handed on, so the view learns only that the
                    // send succeeded.
                    mView.getVerificationCodeSuccess();
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                HLog.e("数据请求失败：" + error + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    // The view receives errorMsg, while error appears only in the log.
                    mView.getVerificationCodeFailure(errorMsg);
                }
            }
        });
    }

    public void resetPassword(String phoneNumber, String verificationCode, String newPassword) {
        mModel.resetUserPassWordNew(phoneNumber, verificationCode, newPassword, new IResponseView<UpdateStatusBean>() {
            @Override
            public void onSuccess(UpdateStatusBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    // The whole UpdateStatusBean goes to the view, which reads the resulting
                    // status from it.
                    mView.submitSuccess(data);
                }
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                HLog.e("数据请求失败：" + error + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.submitFailure(errorMsg);
                }
            }
        });
    }
}
