/*
 * Reports requesting a verification code and submitting the password reset, each as a success or a
 * failure.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface ForgetPassWordView extends IBaseView {

    void getVerificationCodeFailure(String errorMsg);

    void getVerificationCodeSuccess();

    void submitFailure(String errorMsg);

    void submitSuccess(BaseStringBean bean);
}
