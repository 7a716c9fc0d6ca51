/*
 * Loads a team's members together with whether each one already shares a notebook, and shares the
 * notebook with a chosen subset of them. Both methods build a RequestParams inline, POST it as
 * JSON to the app API base URL, and parse the reply as the class passed to setOnResponseClass,
 * without going through a model. Results go to ShareNote2MembersView only while mView is non-null:
 * success with the parsed data or none, failure with the error text.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ShareNoteGroupBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.ShareNote2MembersView;

import java.util.List;

public class ShareNote2MembersPresenter extends BasePresenter<ShareNote2MembersView, BaseModel> {

    public ShareNote2MembersPresenter(ShareNote2MembersView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // Returns null because neither method here uses a model; both build their requests
        // directly.
        return null;
    }

    /**
     * 团队成员及其是否已共享此笔记本
     */
    public void getShareInfos(String bookId, String groupId) {
        // setOnResponseClass names the same type as the listener's generic parameter,
        // ShareNoteGroupBean, and the two must be kept in step.
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_MEMBER).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("bookId", bookId)
                .setOnResponseClass(ShareNoteGroupBean.class)
                .setOnResponse(new IResponseView<ShareNoteGroupBean>() {
                    @Override
                    public void onSuccess(ShareNoteGroupBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.onGetShareUsersSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.onGetShareUsersFail(errorMsg);
                    }
                }).request();
    }

    /**
     * 笔记本只共享给这些成员(type 2)
     */
    public void doShareNote(List<String> userIds, String groupId, String bookId) {
        // Uses the same endpoint as ShareNotePresenter. type 2 selects sharing with the listed
        // members, and userIds carries those member ids.
        new RequestParams().setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("groupId", groupId)
                .addParams("type", 2)
                .addParams("userIds", userIds)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // The reply bean is ignored; the view is only told that sharing succeeded.
                        if (mView != null) mView.onDoShareSuccess();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        // The error text is forwarded so the view can show why sharing failed.
                        if (mView != null) mView.onDoShareFail(errorMsg);
                    }
                }).request();
    }
}
