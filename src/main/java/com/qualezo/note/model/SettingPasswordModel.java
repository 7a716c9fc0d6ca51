/*
 * Requests a verification code and resets or changes a password over the app API. Each method
 * builds one RequestParams with POST_JSON on BASE_APP_API, names a reply bean class and hands the
 * caller's view to request(). No state is kept between calls.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.UpdateStatusBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import io.rong.imlib.MD5;

public class SettingPasswordModel extends BaseModel {

    /**
     * 获取验证码
     *
     * @param phone 用户手机号
     */
    public void getVerificationCode(String phone, IResponseView iResponseView) {
        // type is sent as the fixed string "2" on every call; only phone varies.
        new RequestParams().setUrl(GlobalUrl.API_GET_VERIFICATION).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("phone", phone)
                .addParams("type", "2")
                .setOnResponseClass(VerificationCodeBean.class)
                .setOnResponse(iResponseView).request();
    }


    /**
     * 忘记密码时重置密码
     */
    public void resetUserPassWord(String userPhone, String verfyCode, String passWord, IResponseView<BaseStringBean> resetPassWordBeanIResponseView) {
        // The password goes out exactly as passed in, with no hashing, alongside phone and code.
        new RequestParams().setUrl(GlobalUrl.API_FORGET_PASSWORD).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", userPhone)
                .addParams("code", verfyCode)
                .addParams("password", passWord)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(resetPassWordBeanIResponseView).request();
    }
    /**
    * 修改密码，新密码以MD5发送
    */
    public void resetUserPassWordNew(String userPhone, String verfyCode, String passWord, IResponseView<UpdateStatusBean> resetPassWordBeanIResponseView) {
        // Unlike resetUserPassWord, the new password is first run through the MD5 helper from
        // io.rong.imlib with its flag set to true, and only that result is sent, under the key
        // newpassword.
        new RequestParams().setUrl(GlobalUrl.API_UPDATE_PASSWORD).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", userPhone)
                .addParams("newpassword",  MD5.encrypt(passWord, true))
                .addParams("code", verfyCode)
                .setOnResponseClass(UpdateStatusBean.class)
                .setOnResponse(resetPassWordBeanIResponseView).request();
    }
}
