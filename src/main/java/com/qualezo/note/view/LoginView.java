/*
 * Adds verification-code callbacks to the login results inherited from
 * AccountAndPasswordLoginView.
 */
package com.qualezo.note.view;

public interface LoginView extends AccountAndPasswordLoginView {

    void getVerificationCodeSuccess();

    void getVerificationCodeFailure(String errorMsg);
}
