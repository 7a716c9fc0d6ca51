/*
 * Renames a team or changes the user's nickname within it, choosing both endpoint and parameter
 * name from one type flag. After a successful rename it broadcasts an EventBus event and then
 * tells EditDataView.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.EditDataView;

import org.greenrobot.eventbus.EventBus;

public class EditDataPresenter extends BasePresenter<EditDataView, BaseModel> {

    public EditDataPresenter(EditDataView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model: the request is built inline with RequestParams.
        return null;
    }

    /**
     * type 0改团队名称，1改我在团队中的昵称
     */
    public void editTeamName(String groupId, String text, int type) {
        // Example: type 0 posts groupName to API_EDIT_TEAM_NAME, while any other value, such as 1,
        // posts groupNick to API_EDIT_TEAM_NICK. The same type == 0 test repeats for the parameter
        // name and in onSuccess, so all three must change together.
        new RequestParams().setUrl(type == 0 ? GlobalUrl.API_EDIT_TEAM_NAME : GlobalUrl.API_EDIT_TEAM_NICK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams(type == 0 ? "groupName" : "groupNick", text)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                        // Only a rename (type 0) posts EventBean(8) on the default bus, and it is
                        // posted even when no view is held.
                        if (type == 0) EventBus.getDefault().post(new EventBean(8));
                        // The submitted text is passed back alongside the reply, not read from it.
                        if (mView != null) mView.editTeamNameSuccess(data, text);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.editTeamNameFailure(errorMsg);
                    }
                }).request();
    }
}
