/*
 * Lists pending friend and team applications and lets the user agree to or delete one. Agree and
 * delete post the application's int id and, on success, pass back the caller's list position, so
 * each success callback names the row it applies to. On failure only the message is returned, and
 * the three requests share no state.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.NewContactBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.NewContactView;

public class NewContactPresenter extends BasePresenter<NewContactView, BaseModel> {

    public NewContactPresenter(NewContactView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object; the requests are built inline with RequestParams.
        return null;
    }

    /**
     * 好友和团队申请
     */
    public void getNewContactList() {
        // A parameterless POST whose reply is parsed as NewContactBean and handed whole to the
        // view.
        new RequestParams().setUrl(GlobalUrl.API_GET_NEW_CONTACT_LIST).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(NewContactBean.class)
                .setOnResponse(new IResponseView<NewContactBean>() {
                    @Override
                    public void onSuccess(NewContactBean data) {
                        super.onSuccess(data);
                        if (mView != null) mView.getNewContactListSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getNewContactListFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 同意申请
     */
    public void agreeApply(int id, int position) {
        // Only id goes to the server; position stays local and is captured by the callback.
        new RequestParams().setUrl(GlobalUrl.API_AGREE_APPLY).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // Example: agreeing to id 42 shown at position 3 calls
                        // agreeApplySuccess(data, 3). If the list has changed in the meantime, 3
                        // may now refer to a different row.
                        if (mView != null) mView.agreeApplySuccess(data, position);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.agreeApplyFailure(errorMsg);
                    }
                }).request();
    }

    /**
     * 删除申请
     */
    public void deletedNotice(int id, int position) {
        // Same request shape as agreeApply, sent to API_DELETE_APPLY.
        new RequestParams().setUrl(GlobalUrl.API_DELETE_APPLY).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // As with agreeApply, the returned position is the one given at call time,
                        // not one derived from the reply.
                        if (mView != null) mView.deletedNoticeSuccess(data, position);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.deletedNoticeFailure(errorMsg);
                    }
                }).request();
    }
}
