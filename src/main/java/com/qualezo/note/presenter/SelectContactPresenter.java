/*
 * Sends contact selections to the server through SelectContactModel and reports the outcome to
 * SelectContactView. addGroupMember passes a user-id string through unchanged, while
 * createGroupCat wraps the selected list in a JSON object under the key "ids" before sending it.
 * Both handlers parse the raw response string themselves and treat only code 200 as success. Any
 * other code, a transport error or a thrown failure goes to the matching failure callback with a
 * message.
 */
package com.qualezo.note.presenter;

import android.util.ArrayMap;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CreateGroupCatBean;
import com.qualezo.note.model.SelectContactModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.SelectContactView;

import java.util.List;
import java.util.Map;

public class SelectContactPresenter extends BasePresenter<SelectContactView, SelectContactModel> {
    public SelectContactPresenter(SelectContactView mView) {
        super(mView);
    }

    @Override
    public SelectContactModel getModel() {
        // Returns a new model instance on every call.
        return new SelectContactModel();
    }

    /**
     * userIds is forwarded unchanged, so the caller must already have joined or formatted several
     * ids.
     */
    public void addGroupMember(String userIds) {
        mModel.addGroupPeople(userIds, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                HLog.e("请求成功：" + response);
                BaseStringBean baseStringBean = GsonUtil.fromJson(response, BaseStringBean.class);
                // A response that parses but carries any code other than 200 counts as a failure,
                // and the server's message is passed to the view.
                if (baseStringBean.getCode() == 200) {
                    mView.addGroupMemberSuccess(baseStringBean);
                } else {
                    mView.addGroupMemberFailure(baseStringBean.getMessage());
                }
            }

            @Override
            public void onError(String error, String responseBody) {
                HLog.e("请求失败：" + responseBody);
                // The view gets the short error text, not the response body that was logged.
                mView.addGroupMemberFailure(error);
            }

            @Override
            public void onFailure(Throwable t) {
                HLog.e("请求失败：" + t.getMessage());
                mView.addGroupMemberFailure(t.getMessage());
            }
        }, mContext);
    }

    public void createGroupCat(List<String> selectContactList) {
        // The request body is one JSON object whose ids field holds the list, so two selections
        // "7" and "9" become {"ids":["7","9"]}.
        Map<String, List<String>> map = new ArrayMap<>();
        map.put("ids", selectContactList);
        String json = GsonUtil.toJson(map);
        mModel.createGroupCat(json, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                HLog.e("请求成功：" + response);
                CreateGroupCatBean groupCatBean = GsonUtil.fromJson(response, CreateGroupCatBean.class);
                // The same rule applies here: only code 200 reaches createGroupCatSuccess, and the
                // parsed bean is handed over whole.
                if (groupCatBean.getCode() == 200) {
                    mView.createGroupCatSuccess(groupCatBean);
                } else {
                    mView.createGroupCatFailure(groupCatBean.getMessage());
                }
            }

            @Override
            public void onError(String error, String responseBody) {
                HLog.e("请求失败：" + responseBody);
                mView.createGroupCatFailure(error);
            }

            @Override
            public void onFailure(Throwable t) {
                HLog.e("请求失败：" + t.getMessage());
                mView.createGroupCatFailure(t.getMessage());
            }
        }, mContext);
    }
}
