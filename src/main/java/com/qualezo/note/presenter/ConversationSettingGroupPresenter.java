/*
 * Runs the team settings actions for a group conversation: loading group info, changing the team
 * icon, adding members, leaving the group and saving a per-user setting. Each call goes through
 * ConversationSettingGroupModel and maps the result to a success or failure method on
 * ConversationSettingGroupView. addGroupMember takes a prebuilt JSON string and a raw-response
 * callback, parses the reply into BaseStringBean and judges success by code 200.
 * updateUserInfoSetting adds the current user's id from UserManager and reports only success to
 * the view.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.ConversationSettingGroupModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.ConversationSettingGroupView;

/**
 * description：团队信息
 */
public class ConversationSettingGroupPresenter extends BasePresenter<ConversationSettingGroupView, ConversationSettingGroupModel> {
    public ConversationSettingGroupPresenter(ConversationSettingGroupView mView) {
        super(mView);
    }

    @Override
    public ConversationSettingGroupModel getModel() {
        return new ConversationSettingGroupModel();
    }

    /**
     * 获取群组详情信息
     */
    public void getGroupInfo(String groupId) {
        mModel.getGroupInfo(groupId, new IResponseView<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getTeamInfoSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getTeamInfoFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 更改团队头像
     */
    public void uploadGroupIcon(String groupUUID, String avatarUrl) {
        mModel.uploadGroupIcon(groupUUID, avatarUrl, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    // The avatarUrl that was sent is handed back together with the result.
                    mView.uploadTeamIconSuccess(data, avatarUrl);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.uploadTeamIconFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 往群组添加人
     */
    public void addGroupMember(String json) {
        // The JSON body is sent as given, and the model also receives mContext along with the
        // callback.
        mModel.addGroupPeople(json, new IRequestCallback() {
            @Override
            public void onSuccess(final String success) {
                HLog.e("请求成功："+success);
                // The reply is parsed here. Code 200 selects addGroupMemberSuccess, and any other
                // code passes the server message to addGroupMemberFailure.
                BaseStringBean baseStringBean = GsonUtil.fromJson(success, BaseStringBean.class);
                if (baseStringBean.getCode() == 200) {
                    mView.addGroupMemberSuccess(baseStringBean);
                } else {
                    mView.addGroupMemberFailure(baseStringBean.getMessage());
                }
            }

            // Errors and transport failures are logged and passed to the view.
            @Override
            public void onError(final String message, final String success) {
               // Only the raw body is logged, while the view gets the message argument.
               HLog.e("请求失败："+success);
               if (mView != null) {
                   mView.addGroupMemberFailure(message);
               }
            }

            @Override
            public void onFailure(final Throwable message) {
                // For transport failures, the exception's message is both logged and passed to the
                // view.
                HLog.e("请求失败："+message.getMessage());
                if (mView != null) {
                    mView.addGroupMemberFailure(message.getMessage());
                }
            }
        }, mContext);
    }

    /**
     * 团队成员下的退出群聊
     */
    public void quitGroup(String groupId) {
        mModel.quitGroup(groupId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.quitGroupSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.quitGroupFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 群组设置
     */
    public void updateUserInfoSetting(String conversationId, String type) {
        // The user id is read at call time and sent with the conversation id and the setting type.
        String userId = UserManager.getUserId();
        mModel.updateUserInfoSetting(conversationId, userId, type, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (null != mView) {
                    mView.onUpdateUserInfoSettingSuccess();
                }
            }

            // A failure is handled only by the base callback, so the view gets no callback for it.
            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });
    }
}
