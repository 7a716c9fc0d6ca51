/*
 * Shows the settings for a one-to-one chat. It mirrors each change both to the app server and to
 * the Rong IM SDK. initData loads the friend's settings from the server, fills the pin and
 * do-not-disturb switches and the avatar, and pushes the same states to the SDK. Only then does it
 * attach the switch listeners. The IM conversation id is the friend id, with "_" and the current
 * group id appended when a group is set; server requests always use the plain friend id.
 * setListener wires the report, search, clear-history and delete-friend actions; deleting a friend
 * posts EventBus events and closes the screen.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ConversationSettingBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.bean.UpdateStatusBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityConversationSettingPersonalBinding;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.popup.TipPopup;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.widget.ItemSettingSwitch;
import com.qualezo.note.widget.pop.ReportPop;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：一对一聊天设置
 */
public class ConversationSettingPersonalActivity extends BaseActivity<IBasePresenter, ActivityConversationSettingPersonalBinding> {

    /**
     * The friend's id as passed in the launch Intent; sent unchanged to every server request here.
     */
    private String targetId;
    /**
     * Conversation id for IM calls, e.g. targetId "u1" with group "g7" gives "u1_g7"; with no
     * current group it equals targetId.
     */
    private String ryTargetId;

    /**
     * 一对一聊天设置界面
     *
     * @param mContext Context
     * @param targetId 用户的id
     */
    public static void startActivity(Context mContext, String targetId) {
        Intent intent = new Intent(mContext, ConversationSettingPersonalActivity.class);
        intent.putExtra("targetId", targetId);
        mContext.startActivity(intent);
    }

    /**
     * 一对一聊天设置界面
     *
     * @param mActivity Activity
     * @param targetId  用户的id
     */
    public static void startActivityForResult(Activity mActivity, String targetId) {
        Intent intent = new Intent(mActivity, ConversationSettingPersonalActivity.class);
        intent.putExtra("targetId", targetId);
        // Launches with request code 1.
        mActivity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        targetId = getIntent().getStringExtra("targetId");
        String groupId = UserManager.getCurrentGroupId();
        ryTargetId = targetId;
        if (!TextUtils.isEmpty(groupId))
            ryTargetId = targetId + "_" + groupId;
        // The server's settings decide the initial switch states; if the request fails, only the
        // do-not-disturb switch is refreshed, from the SDK.
        getUserInfoSetting(targetId, new IResponseView<ConversationSettingBean>() {
            @Override
            public void onSuccess(ConversationSettingBean data) {
                super.onSuccess(data);
                mBinding.itemConversationPersonalToTop.setSwitch(data.getData().getIsTopping() == 1);//是否置顶
                mBinding.itemConversationPersonalMessageDoNotDisturb.setSwitch(data.getData().getIsAlert() == 1);//消息免打扰
                String url = data.getData().getUserIcon();
                String name = data.getData().getName();
                if (url != null && url.length() > 0) {
                    ImageLoader.loadImage(mContext, url, mBinding.ivConversationPersonal);
                } else {
                    // Without an icon URL the portrait shows the last two characters of the name,
                    // e.g. "王小明" gives "小明"; names of two characters or fewer are shown whole.
                    String shortName = name.length() <= 2 ? name : name.substring(name.length() - 2);
                    mBinding.tvConversationPersonalNameOnPortrait.setText(shortName);
                }
                mBinding.tvConversationPersonalName.setText(name);
                // Both SDK calls copy the server values, so the IM pin and notification states
                // match what the switches show.
                IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, ryTargetId, data.getData().getIsTopping() == 1, false, null);
                IMCenter.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, ryTargetId, data.getData().getIsAlert() == 1 ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
                // The listeners are attached only after the setSwitch calls above, so none is in
                // place while the initial values are set.
                setCheckListener();

                // Updates the cached recent-contact entry, if one exists for this friend, with the
                // fetched icon and name.
                MessageGroupInfoBean.DataBean entity = TemporaryEntity.getInstance().getMapRecentContact(targetId);
                if (entity != null) {
                    entity.setUserIcon(url);
                    entity.setName(name);
                }

            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // Fallback: the do-not-disturb switch shows the SDK's notification status for
                // ryTargetId; the pin switch keeps its default state.
                RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, ryTargetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        mBinding.itemConversationPersonalMessageDoNotDisturb.setSwitch(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
                setCheckListener();
            }
        });
    }

    /**
     * 描述：设置开关按钮
     */
    private void setCheckListener() {
        mBinding.itemConversationPersonalToTop.setSwitchChangeListener(new ItemSettingSwitch.SwitchChangeListener() {
            @Override
            public void onChange(boolean isCheck) {
                // The new switch state goes to the SDK; the server request below carries only the
                // friend id and type "1".
                IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, ryTargetId, isCheck, false, null);
                updateUserInfoSetting(targetId, "1", new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                    }
                });
            }
        });
        mBinding.itemConversationPersonalMessageDoNotDisturb.setSwitchChangeListener(new ItemSettingSwitch.SwitchChangeListener() {
            @Override
            public void onChange(boolean isCheck) {
                // Checked maps to DO_NOT_DISTURB, unchecked to NOTIFY; the server request sends
                // type "2" without the new state.
                IMCenter.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, ryTargetId, isCheck ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);

                updateUserInfoSetting(targetId, "2", new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                    }
                });
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.itemConversationPersonalReport.setOnClickListener(view -> {
            ReportPop reportPop = new ReportPop(this);
            reportPop.setOnItemClickListener(() -> ToastUtil.showToast(R.string.report_success));
            new XPopup.Builder(this).asCustom(reportPop).show();//举报
        });
        mBinding.layoutTitleConversationPersonal.setOnClickListener(this::finish);
        // Message search uses the IM conversation id, so it includes the group suffix when a group
        // is set.
        mBinding.itemConversationPersonalSearch.setOnClickListener(view -> FindMessageActivity.startActivity(mContext, BaseConstant.TYPE_PRIVATE, ryTargetId, "1"));
        mBinding.itemConversationPersonalClearChatHistory.setOnClickListener(view -> {
            HLog.e("清除聊天记录");
            showPopCleanChat();
        });
        // Deleting a friend is offered only when no current group is set.
        if (TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
            mBinding.tvConversationPersonalDeleteFriend.setVisibility(View.VISIBLE);
            mBinding.tvConversationPersonalDeleteFriend.setOnClickListener(v -> {
                HLog.e("删除");
                deleteFriend(targetId, new IResponseView<UpdateStatusBean>() {
                    @Override
                    public void onSuccess(UpdateStatusBean data) {
                        super.onSuccess(data);
                        // Acts only when the response exists, has code 200 and reports ok; any
                        // other reply leaves the screen open without a message of its own.
                        if (data != null && data.getCode() == 200 && data.isOk()) {
                            EventBus.getDefault().post(new EventBean(29));
                            EventBus.getDefault().post(new EventBean(10));
                            // The event with value 13 is the only one of the three that carries
                            // the removed friend's id.
                            EventBean eventBean = new EventBean(13);
                            eventBean.setFriendId(targetId);
                            EventBus.getDefault().post(eventBean);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                    }
                });
            });
        } else {
            mBinding.tvConversationPersonalDeleteFriend.setVisibility(View.GONE);
        }
        mBinding.tvConversationPersonalName.setOnClickListener(v -> PersonalPageActivity.startActivity(mActivity, targetId, "", true));
    }

    /**
     * Raw IResponseView; the reply is parsed as UpdateStatusBean and passed to it.
     */
    public void deleteFriend(String friendId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_FRIEND)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .setOnResponseClass(UpdateStatusBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * type selects which setting is sent: "1" for pin, "2" for do-not-disturb; groupId is sent
     * empty for a one-to-one chat.
     */
    public void updateUserInfoSetting(String friendId, String type, IResponseView<BaseStringBean> iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_USERINFO_SETTING)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", "")//不传群组
                .addParams("friendId", friendId)
                .addParams("type", type)// 1 是否置顶 2 免打扰
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * The reply is parsed as ConversationSettingBean and used in initData to fill the switches,
     * the avatar and the name.
     */
    public void getUserInfoSetting(String friendId, IResponseView<ConversationSettingBean> iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USERINFO_SETTING)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .setOnResponseClass(ConversationSettingBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 描述：显示删除弹窗
     */
    private void showPopCleanChat() {
        TipPopup popup = new TipPopup(mContext);
        popup.setTip("是否清空聊天记录", "");
        popup.setButton("", "删除");
        // Button 0 is tinted with the color_ff5757 resource.
        popup.setButtonColor(0, ContextCompat.getColor(mContext, R.color.color_ff5757));
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1.0f));
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        popup.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                String targetId = ConversationSettingPersonalActivity.this.targetId;
                // The group id is read again at click time to build the same composite id as
                // ryTargetId, rather than using the stored field.
                String groupID = UserManager.getCurrentGroupId();
                if (!TextUtils.isEmpty(groupID))
                    targetId = ConversationSettingPersonalActivity.this.targetId + "_" + groupID;

                // Deletes the messages of the PRIVATE conversation with that id through IMCenter
                // and reports the result with a toast.
                IMCenter.getInstance().deleteMessages(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ToastUtil.showToast("删除成功");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showToast("删除失败");
                    }
                });
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created; every network call in this screen is made directly through
        // RequestParams.
        return null;
    }
}
