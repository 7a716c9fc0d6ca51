/*
 * Loads the window feed one page at a time and the count of new items, each as an inline JSON POST
 * to the app API base URL without a model. Replies go to WindowView only while mView is non-null:
 * success with the parsed bean, failure with the error text.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.WindowView;

public class WindowPresenter extends BasePresenter<WindowView, BaseModel> {

    public WindowPresenter(WindowView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // Returns null because both requests are built inline.
        return null;
    }

    /**
     * 橱窗动态，分页
     */
    public void getWindowData(String page, String limit) {
        // page and limit are strings and are sent without parsing or checking, so "2" and "20" go
        // out exactly as those strings and the server interprets them.
        new RequestParams().setUrl(GlobalUrl.API_GET_WINDOW_DATA).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(WindowBean.class)
                .setOnResponse(new IResponseView<WindowBean>() {
                    @Override
                    public void onSuccess(WindowBean data) {
                        super.onSuccess(data);
                        // Each page arrives as a separate WindowBean; merging pages is up to the
                        // view.
                        if (mView != null) mView.getWindowDataSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getWindowDataFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 新消息数
     */
    public void getUnReadData() {
        // No parameters are sent, so the endpoint alone decides which count comes back; the reply
        // is parsed as ContactUnReadBean.
        new RequestParams().setUrl(GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC_COUNT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ContactUnReadBean.class)
                .setOnResponse(new IResponseView<ContactUnReadBean>() {
                    @Override
                    public void onSuccess(ContactUnReadBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getUnReadDataSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getUnReadDataFailure(errorMsg);
                    }
                }).request();
    }
}
