/*
 * Sends an add-friend request for a phone number and tells ContactListView the outcome: the raw
 * BaseStringBean on success, only the message on failure.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.ContactListView;

public class ContactListPresenter extends BasePresenter<ContactListView, BaseModel> {

    public ContactListPresenter(ContactListView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model: the request is built inline with RequestParams.
        return null;
    }

    /**
     * 按手机号加好友
     */
    public void addFriendsByPhone(String phone) {
        // The phone string is posted unchanged as JSON; nothing here checks its format, so a bad
        // number only shows up as a failure reply.
        new RequestParams().setUrl(GlobalUrl.API_ADD_FRIEND_BY_PHONE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.addFriendsByPhoneSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        // Only the message reaches the view; the server code is used by the base
                        // handling and then dropped.
                        if (mView != null) mView.addFriendsByPhoneFailure(errorMsg);
                    }
                }).request();
    }
}
