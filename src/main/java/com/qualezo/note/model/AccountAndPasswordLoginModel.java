/*
 * Sends a phone-and-password login to the same API_LOGIN endpoint that LoginModel uses with a
 * code. It goes as a JSON POST on the app API base URL, with LoginBean as the response class and
 * the given view as receiver.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class AccountAndPasswordLoginModel extends BaseModel {

    /**
     * 手机号加密码登录
     */
    public void login(String phone, String password, IResponseView<LoginBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_LOGIN).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("password", password)
                .setOnResponseClass(LoginBean.class)
                .setOnResponse(iResponseView).request();
    }
}
