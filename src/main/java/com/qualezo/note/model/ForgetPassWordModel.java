package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.net.IResponseView;

/**
 * The forgotten-password screen's requests: SettingPasswordModel's code request and reset.
 */
public class ForgetPassWordModel extends SettingPasswordModel {

    public void submit(String phone, String code, String password, IResponseView<BaseStringBean> iResponseView) {
        resetUserPassWord(phone, code, password, iResponseView);
    }
}
