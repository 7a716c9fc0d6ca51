/*
 * Renders each row of the instant-messaging conversation list: a one-line preview of the latest
 * message, the send time, an unread badge or dot, a name and avatar looked up from the app's
 * cached contact and group maps, and a swipe menu to pin or delete. bindViewHolder fills the views
 * and wires three click listeners. Those listeners call setClick to open the chat, setRemove to
 * delete the conversation, and setTop to pin or unpin through the app server. Pin state lives in
 * uiConversation.mCore and is changed only after the server call succeeds, so every later bind and
 * click reads that object.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.GroupPortraitView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomConversationProvider extends BaseConversationProvider {
    /**
     * Labels for the swipe-menu pin button; bindViewHolder and setTop's success callback switch
     * between them to match the current pin state.
     */
    private final String TOP = "置顶";
    private final String CANCEL_TOP = "取消置顶";
    /**
     * Object names that getContent compares with Conversation.getObjectName(); a type that
     * getContent does not test, such as MESSAGE_TYPE_NTF or MESSAGE_TYPE_BUBBLE, falls through to
     * the default preview text.
     */
    public String MESSAGE_TYPE_TEXT = "RC:TxtMsg";
    public String MESSAGE_TYPE_PIC = "RC:ImgMsg";
    public String MESSAGE_TYPE_NTF= "RZ:CommandMessageNtf";
    public String MESSAGE_TYPE_BUBBLE= "RZ:RZBubbleCount";
    public String MESSAGE_TYPE_VOICE = "RC:HQVCMsg";
    public String MESSAGE_TYPE_INFO_NTF= "RC:InfoNtf";//应用通知消息类型
    public  String MESSAGE_TYPE_CALENDAR= "RZ:ScheduleMsg";//分享日程消息
    public  String MESSAGE_TYPE_WORK_IMAGE= "RZ:WorkImageMsg";//分享图片消息
    public String MESSAGE_IMAGE_VOICE = "RZ:ImageVoiceMessage";//图片+语音消息类型
    public String MESSAGE_GROUP_INVITATION = "RZ:RZGroupInvitation";//内部团队邀请消息类型
    public String MESSAGE_GROUP_AUTHENT_INVITATION = "RZ:RZGroupAuthenticationMsg";//企业邀请消息类型
    public String MESSAGE_BUY_NOTICE = "RZ:RZBuyNoticeMsg";//交易通知消息类型
    public String MESSAGE_LIVE = "RZ:LiveVideoMsg";//直播消息类型


    public static final int PAYLOAD_STATUS = 0;

    @Override

    public boolean isItemViewType(BaseUiConversation conversation) {
        //所有会话类型都由此处理
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return ViewHolder.createViewHolder(parent.getContext(), view);
    }

    /**
     * Runs for every row and again whenever a recycled holder is reused, so each branch sets both
     * visibility and text on every view it touches, and it re-attaches all three click listeners
     * so they capture this row's conversation.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, final BaseUiConversation uiConversation, final int position, List<BaseUiConversation> data, final IViewProviderListener<BaseUiConversation> listener) {
        EasySwipeMenuLayout mEasySwipeMenuLayout = holder.getView(R.id.easyMenu_layout);
        ConstraintLayout mClItemMessageContent = holder.getView(R.id.cl_item_message_content);
        TextView mTvItemMessageTop = holder.getView(R.id.tv_item_message_top);
        TextView mTvItemMessageDelete = holder.getView(R.id.tv_item_message_delete);
        TextView mTvItemMessageTime = holder.getView(R.id.tv_item_message_time);
        TextView mTvItemMessageCount = holder.getView(R.id.tv_item_message_count);
        ImageView mIvItemDot = holder.getView(R.id.iv_item_message_dot);
        TextView mTvItemMessageContent = holder.getView(R.id.tv_item_message_content);
        TextView mTvItemMessageName = holder.getView(R.id.tv_item_message_name);//用户名称
        ImageView mIvItemMessageTeam = holder.getView(R.id.iv_item_message_team);
        Conversation.ConversationType conversationType = uiConversation.mCore.getConversationType();
        String targetId = uiConversation.mCore.getTargetId();

        ContactBean.DataBean mapContact;
        MessageGroupInfoBean.DataBean mapGroup;
        // Both caches are keyed by the same targetId; for a non-group chat the recent-contact
        // entry is tried before the contact entry.
        mapGroup = TemporaryEntity.getInstance().getMapRecentContact(targetId);
        mapContact = TemporaryEntity.getInstance().getMapContact(targetId);
        //用户头像
        ImageView mIvItemMessagePortrait = holder.getView(R.id.iv_item_message_portrait);
        GroupPortraitView mIvItemGroupPortrait = holder.getView(R.id.iv_item_message_portrait_group);//群成员头像合成
        //用户名称+文字头像
        TextView mTvItemMessageNameOnPortrait = holder.getView(R.id.tv_item_message_name_on_portrait);
        //设置最后一条消息时间
        mTvItemMessageTime.setText(RongDateUtils.getConversationListFormatDate(uiConversation.mCore.getSentTime(), holder.getContext()));
        //设置内容
        mTvItemMessageContent.setText(getContent(uiConversation.mCore));
        //设置消息数量
        int count = uiConversation.mCore.getUnreadMessageCount();
        // In do-not-disturb mode a plain dot replaces the number; with no unread messages, both
        // the badge and the dot are hidden.
        if (count > 0) {
            Conversation.ConversationNotificationStatus notificationStatus = uiConversation.mCore.getNotificationStatus();
            if (Conversation.ConversationNotificationStatus.DO_NOT_DISTURB == notificationStatus) {
                mTvItemMessageCount.setVisibility(View.GONE);
                mIvItemDot.setVisibility(View.VISIBLE);
            } else {
                mTvItemMessageCount.setVisibility(View.VISIBLE);
                mIvItemDot.setVisibility(View.GONE);
            }

            // The badge is capped, e.g. 150 unread shows "99+" and 7 shows "7".
            if (count > 99) {
                mTvItemMessageCount.setText("99+");
            } else {
                mTvItemMessageCount.setText(count + "");
            }
        } else {
            mTvItemMessageCount.setVisibility(View.GONE);
            mIvItemDot.setVisibility(View.GONE);
        }
        //设置头像名称
        String remarkName = "";
        // Selects the fallback avatar used when no portrait URL is found: 0 is a text avatar, 1 a
        // team-group composite, 2 a normal group composite.
        int index = 0;//区分头像
        String portraitUrl = "";
        boolean isTeam = false;
        //单聊时，获取到自己的备注名或者昵称
        if (conversationType != Conversation.ConversationType.GROUP) {
            if (mapGroup!=null){
                remarkName = mapGroup.getName();
                portraitUrl = mapGroup.getUserIcon();
            }else {
                if (mapContact == null) {
                    remarkName = "";
                    portraitUrl = "";
                } else {
                    remarkName = mapContact.getName();
                    portraitUrl = mapContact.getFriendIcon();
                }
            }
        } else {
            if (mapGroup != null) {
                // isTeam is true only when getUserInfo() is non-null, and case 1 of the avatar
                // switch relies on that.
                isTeam = mapGroup.getUserInfo() != null && mapGroup.getUserInfo().isTeam();
                if (isTeam) {
                    index = 1;//团队群合成
                } else {
                    index = 2;//群合成
                }
                remarkName = mapGroup.getName();
                String groupPortraitUrl = mapGroup.getUserIcon();//群头像
                // A group with an empty icon keeps portraitUrl empty, so it falls through to the
                // composite avatar chosen by index.
                if (!TextUtils.isEmpty(groupPortraitUrl)) {
                    portraitUrl = groupPortraitUrl;
                }
            }
        }
        //设置群名/备注名
        mTvItemMessageName.setText(remarkName);
        //设置头像
        if (!TextUtils.isEmpty(portraitUrl)) {
            // Any non-empty URL wins over index, so a group that has its own icon shows that image
            // rather than a composite.
            mIvItemMessagePortrait.setVisibility(View.VISIBLE);
            mTvItemMessageNameOnPortrait.setVisibility(View.GONE);
            mIvItemGroupPortrait.setVisibility(View.GONE);
            ImageLoader.loadImage(MyApplication.getInstance(), portraitUrl, mIvItemMessagePortrait);
        } else {
            // A group conversation with no cached group entry keeps index 0 and an empty name, so
            // it gets an empty text avatar.
            switch (index) {
                case 0://独立
                    mIvItemMessagePortrait.setVisibility(View.GONE);
                    mTvItemMessageNameOnPortrait.setVisibility(View.VISIBLE);
                    mIvItemGroupPortrait.setVisibility(View.GONE);
                    // The text avatar shows only the first character, e.g. "Alice" becomes "A"; a
                    // one-character or empty name is shown as it is.
                    mTvItemMessageNameOnPortrait.setText(remarkName.length() > 1 ? remarkName.substring(0, 1) : remarkName);
                    mTvItemMessageNameOnPortrait.setBackgroundResource(R.drawable.bg_668cff_4_all);
                    break;
                case 1://团队群合成
                    mIvItemMessagePortrait.setVisibility(View.GONE);
                    mTvItemMessageNameOnPortrait.setVisibility(View.GONE);
                    mIvItemGroupPortrait.setVisibility(View.VISIBLE);
                    // getUserInfo() is non-null here because index 1 is set only when isTeam has
                    // checked it.
                    mIvItemGroupPortrait.setList(mapGroup.getUserInfo().getUserList());
                    break;
                case 2://群合成
                    mIvItemMessagePortrait.setVisibility(View.GONE);
                    mTvItemMessageNameOnPortrait.setVisibility(View.GONE);
                    mIvItemGroupPortrait.setVisibility(View.VISIBLE);
                    // Falls back to an empty member list when the group has no user info.
                    mIvItemGroupPortrait.setList(mapGroup.getUserInfo() != null ? mapGroup.getUserInfo().getUserList() : new ArrayList<>());
                    break;
            }

        }

        boolean isTop = uiConversation.mCore.isTop();
        //团队会话隐藏置顶和删除，并自动置顶
        if (isTeam) {
            mIvItemMessageTeam.setVisibility(View.VISIBLE);
            mTvItemMessageTop.setVisibility(View.GONE);
            mTvItemMessageDelete.setVisibility(View.GONE);
            // The auto-pin request is sent on every bind of a team row until a success callback
            // sets mCore to top, because isTop is read from mCore.
            if (!isTop){
                Log.e("TAG", "bindViewHolder: 自动置顶" );
                setTop(conversationType,targetId,mClItemMessageContent,holder.getContext(),true,uiConversation,mTvItemMessageTop);
            }
        } else {
            // Team rows skip this branch, so their hidden pin button keeps whatever label it last
            // had.
            if (isTop) {
                mTvItemMessageTop.setText(CANCEL_TOP);
            } else {
                mTvItemMessageTop.setText(TOP);
            }
            mTvItemMessageDelete.setVisibility(View.VISIBLE);
            mTvItemMessageTop.setVisibility(View.VISIBLE);
            mIvItemMessageTeam.setVisibility(View.INVISIBLE);
        }
        //置顶设置样式
        if (isTop) {
            // Pinned rows get the grey background and unpinned rows white; setTop's success
            // callback applies the same pair.
            mClItemMessageContent.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.color_f3f5f8));
        } else {
            mClItemMessageContent.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.white));
        }

        // Effectively final copies, because the anonymous listener below cannot capture remarkName
        // or portraitUrl, which are reassigned above.
        String finalRemarkName = remarkName;
        String finalPortraitUrl = portraitUrl;
        mClItemMessageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(conversationType, targetId, finalRemarkName, finalPortraitUrl, holder);
            }
        });
        mTvItemMessageTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the open swipe menu before the request starts.
                mEasySwipeMenuLayout.resetStatus();
                //是否已经置顶
                boolean isTop = uiConversation.mCore.isTop();
                //是否点击置顶
                boolean isChecked = !isTop;
                // Pin state is read at click time from mCore rather than from the bind-time isTop,
                // so repeated clicks toggle whatever state the last successful request left.
                setTop(conversationType,targetId,mClItemMessageContent,holder.getContext(),isChecked,uiConversation,mTvItemMessageTop);
            }
        });
        mTvItemMessageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes without confirmation; the row disappears only when the conversation list
                // reacts to the removal.
                setRemove(conversationType,targetId);
            }
        });
    }

    /**
     * Maps the latest message's object name to preview text: text, reference and info-notification
     * messages show their own trimmed text, other known types show a bracketed tag, and anything
     * else shows the default text.
     */
    private String getContent(Conversation item) {
        String content = "";
         if (MESSAGE_TYPE_TEXT.equals(item.getObjectName())){
            //文本消息
            TextMessageBean mMessageBean = GsonUtil.fromJson(GsonUtil.toJson(item.getLatestMessage()), TextMessageBean.class);
            // The latest message is serialised to JSON and read back into TextMessageBean to get
            // its content field; the getter returns "" for a missing field, so trim() has a string
            // to work on.
            content = mMessageBean.getContent().trim();
        }else if (MESSAGE_TYPE_PIC.equals(item.getObjectName())){
            //图片消息
            content = "[图片]";
        }
        else if (MESSAGE_TYPE_VOICE.equals(item.getObjectName())){
            content = "[语音]";
        }
        else if (MESSAGE_TYPE_CALENDAR.equals(item.getObjectName())){
            //分享日程
            content = "[日程]";
        }
        else if (MESSAGE_TYPE_WORK_IMAGE.equals(item.getObjectName())){
            //分享图片消息
            content = "[分享消息]";
        }
        else if (MESSAGE_IMAGE_VOICE.equals(item.getObjectName())){
            //书写回复
            content = "[书写回复]";
        }
        else if (MESSAGE_TYPE_INFO_NTF.equals(item.getObjectName())){
            //通知消息类型
           TextMessageBean mMessageBean = GsonUtil.fromJson(GsonUtil.toJson(item.getLatestMessage()), TextMessageBean.class);
            // Info notifications keep their text in the message field rather than content.
            content = mMessageBean.getMessage().trim();
        }
        else if (MESSAGE_GROUP_AUTHENT_INVITATION.equals(item.getObjectName())){
            content = "[企业邀请]";
        }
        else if (MESSAGE_BUY_NOTICE.equals(item.getObjectName())){
            content = "[交易通知]";
        }
        else if ("RC:ReferenceMsg".equals(item.getObjectName())){
            // Reference (quote) messages are previewed by their own content text, the same way as
            // plain text.
            content = GsonUtil.fromJson(GsonUtil.toJson(item.getLatestMessage()), TextMessageBean.class).getContent().trim();
        }
        else if (MESSAGE_LIVE.equals(item.getObjectName())){
            //直播类型消息
            content = "[直播消息]";
        }
        else {
            content = "暂无消息";
        }
        return content;
    }

    /**
     * Opens the chat screen, passing the name and icon shown on this row in the bundle; a null
     * name or icon becomes "".
     */
    private void setClick(Conversation.ConversationType conversationType, String targetId, String remarkName, String portraitUrl, ViewHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putString("name", TextUtils.isEmpty(remarkName) ? "" : remarkName);//展示群名/备注名
        bundle.putString("icon", TextUtils.isEmpty(portraitUrl) ? "" : portraitUrl);//用户头像/会话头像
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            if (!TextUtils.isEmpty(targetId) && targetId.contains("_")) {
                String[] split = targetId.split("_");
                String friendId = split[0];
            }
        }
        // The full targetId is passed as "id", unchanged.
        bundle.putString("id", targetId);
        RouteUtils.routeToConversationActivity(holder.getContext(), conversationType, targetId, bundle);

    }
    /**
     * Removes the conversation from the IM SDK with no callback, then drops it from the local
     * recent-contact cache so it is no longer found by that map's lookup.
     */
    private void setRemove(Conversation.ConversationType conversationType,String targetId){
        IMCenter.getInstance().removeConversation(conversationType, targetId, null);
        // A later bind for this targetId finds no recent-contact entry and falls back to the
        // contact map.
        TemporaryEntity.getInstance().getMapRecentContact().remove(targetId);
    }

    /**
     * Sends the pin setting to the app server; the row's look, mCore, and the IM SDK's pin flag
     * change only inside onSuccess, so a failed request leaves everything as it was.
     */
    private void setTop(Conversation.ConversationType conversationType, String targetId, ConstraintLayout mClItemMessageContent, Context context, boolean isChecked, BaseUiConversation uiConversation, TextView mTvItemMessageTop) {
        // For a private chat whose targetId contains "_", only the part before the first "_" is
        // sent, e.g. "123_456" sends friendId "123".
        String friendId = targetId;
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            if (!TextUtils.isEmpty(targetId) && targetId.contains("_")) {
                String[] split = targetId.split("_");
                 friendId = split[0];
            }
        }
        // A group sends its targetId as groupId and the current user's id as friendId; a private
        // chat sends an empty groupId and the friend id.
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_USERINFO_SETTING)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", conversationType == Conversation.ConversationType.GROUP ? targetId : "")
                .addParams("friendId", conversationType == Conversation.ConversationType.GROUP ? UserManager.getUserId(): friendId)
                .addParams("type", 1)//置顶，type = 1
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        super.onSuccess(bean);
                        // isChecked is the requested new state, so true shows the unpin label and
                        // the pinned background.
                        if (isChecked) {
                            mTvItemMessageTop.setText(CANCEL_TOP);
                            mClItemMessageContent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f3f5f8));
                        } else {
                            mTvItemMessageTop.setText(TOP);
                            mClItemMessageContent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        }
                        //更新数据集合
                        uiConversation.mCore.setTop(isChecked);
                        // Copies the new state into the IM SDK, with no callback to report
                        // failure.
                        RongIMClient.getInstance().setConversationToTop(conversationType, targetId, isChecked, false, null);
                        // Posts EventBean with code 1 to EventBus subscribers after the local and
                        // SDK state have both been updated.
                        EventBus.getDefault().post(new EventBean(1));
                    }
                })
                .request();
    }
    /**
     * Target for Gson when the latest message is read back from JSON; both getters return ""
     * instead of null.
     */
    public class TextMessageBean {
        private String content;
        private String message;
        public String getContent() {
            return content == null ? "" : content;
        }

        public String getMessage(){return message ==null?"":message;}
    }

}
