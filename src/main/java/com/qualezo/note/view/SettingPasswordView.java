/*
 * Callbacks for requesting a verification code and submitting, each reported as success or as
 * failure with a message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.UpdateStatusBean;

public interface SettingPasswordView extends IBaseView {

    void getVerificationCodeFailure(String errorMsg);

    void getVerificationCodeSuccess();

    void submitFailure(String errorMsg);

    void submitSuccess(UpdateStatusBean bean);
}
