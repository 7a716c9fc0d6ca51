/*
 * Turns a notebook's sharing within a team on or off through a single endpoint,
 * API_SHARE_NOTEBOOK_TO_GROUP, with the type parameter choosing the action. Both methods send an
 * inline JSON POST to the app API base URL without a model, and report to ShareNoteView only while
 * mView is non-null.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.ShareNoteView;

public class ShareNotePresenter extends BasePresenter<ShareNoteView, BaseModel> {

    public ShareNotePresenter(ShareNoteView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // Returns null because both requests are built inline and no model is needed.
        return null;
    }

    /**
     * 笔记本共享给整个团队(type 1)
     */
    public void shareNoteBook2Group(String bookId, String groupId, int type) {
        // The caller's type is sent unchanged. closeShareNoteBook2Group reaches the same endpoint
        // with type fixed at 0, and ShareNote2MembersPresenter does so with type 2.
        new RequestParams().setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("groupId", groupId)
                .addParams("type", type)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // The reply bean is not passed on; the view only learns that the share
                        // took effect.
                        if (mView != null) mView.onShareAllGroupSuceess();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.onShareAllGroupFail(errorMsg);
                    }
                }).request();
    }

    /**
     * 关闭笔记本在团队中的共享(type 0)
     */
    public void closeShareNoteBook2Group(String bookId, String groupId) {
        // Same request as above except that type is always 0, so callers cannot choose another
        // value here.
        new RequestParams().setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("groupId", groupId)
                .addParams("type", 0)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.onCloseShareGroupSuceess();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        // A failure to close sharing goes to the same onShareAllGroupFail callback
                        // as a failure to share, so the view handles both with one method.
                        if (mView != null) mView.onShareAllGroupFail(errorMsg);
                    }
                }).request();
    }
}
