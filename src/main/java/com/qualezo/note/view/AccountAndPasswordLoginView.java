/*
 * Callbacks a presenter uses to report the result of an account-and-password login.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.LoginBean;

public interface AccountAndPasswordLoginView extends IBaseView {

    void loginSuccess(LoginBean bean);

    void loginFailure(String error);
}
