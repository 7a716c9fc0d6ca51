/*
 * Loads the address book and the count of pending friend applications for ContactView. The two
 * requests take no parameters and share no state, so they can be called in any order. Each one
 * reports to its own pair of success and failure methods on the view.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.ContactView;

public class ContactPresenter extends BasePresenter<ContactView, BaseModel> {

    public ContactPresenter(ContactView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object; both requests are built inline with RequestParams.
        return null;
    }

    /**
     * 通讯录
     */
    public void getContactList() {
        // A parameterless JSON POST; the parsed ContactBean is passed whole to the view.
        new RequestParams().setUrl(GlobalUrl.API_GET_CONTACT_LIST).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ContactBean.class)
                .setOnResponse(new IResponseView<ContactBean>() {
                    @Override
                    public void onSuccess(ContactBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getContactSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getContactFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 未处理的好友申请数
     */
    public void getNewApplyUnRead() {
        // Same request shape as getContactList, but the reply is parsed as ContactUnReadBean.
        new RequestParams().setUrl(GlobalUrl.API_GET_NEW_Apply_UNREAD).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ContactUnReadBean.class)
                .setOnResponse(new IResponseView<ContactUnReadBean>() {
                    @Override
                    public void onSuccess(ContactUnReadBean data) {
                        super.onSuccess(data);
                        // Unlike the other callbacks in this file, the view receives the bean's
                        // getData value rather than the bean itself.
                        if (mView != null) mView.getNewContactApplyUnReadSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getNewContactApplyUnReadFailure(errorMsg);
                    }
                }).request();
    }
}
