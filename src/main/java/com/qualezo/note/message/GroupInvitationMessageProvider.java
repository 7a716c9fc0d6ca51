/*
 * Shows a team-invitation chat message as a card with a title, an invitation time and a confirm
 * button, and lets the user accept it once. A tap on the button posts the invitation's content id
 * to the app server through AgreeJoin. On success the message's local extra field is set to the
 * confirmed text. That extra decides on each later bind whether the button is shown as confirmed
 * and ignores taps. Only non-destruct GroupInvitationMessage content is rendered here; it has no
 * list summary and no item-click handling.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class GroupInvitationMessageProvider extends BaseMessageItemProvider<GroupInvitationMessage> {
    /**
     * Turns on the read state, avatar, progress and warning around the card and turns off the
     * default bubble, since the card layout draws its own.
     */
    public GroupInvitationMessageProvider() {
        this.mConfig.showReadState = true;
        this.mConfig.showPortrait = true;
        this.mConfig.showContentBubble = false;
        this.mConfig.showProgress = true;
        this.mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_group_invitation, parent, false);
        TextView submit = view.findViewById(R.id.tv_item_message_group_invatition_submit);
        // Saves the layout's original button text as the tag, so a recycled view that shows "已确认"
        // can be reset to it when bound to a message that has not been accepted yet.
        submit.setTag(submit.getText());
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder baseContentViewHolder, ViewHolder contentViewHolder, final GroupInvitationMessage messageContent, final UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView mTvGroupInvatitionTheme = baseContentViewHolder.getView(R.id.tv_item_message_group_invatition_theme);
        TextView mTvGroupInvatitionTime = baseContentViewHolder.getView(R.id.tv_item_message_group_invatition_time);
        TextView mTvGroupInvatitionSubmit = baseContentViewHolder.getView(R.id.tv_item_message_group_invatition_submit);
        // The views are looked up before this check, but nothing is set on them when the content
        // is null.
        if (messageContent == null){
            return;
        }
        mTvGroupInvatitionTheme.setText(messageContent.getMsgTitle());
        mTvGroupInvatitionTime.setText("邀请时间："+messageContent.getMsgDate());
        int contentId = messageContent.getContentId();
        // A one-element array so the click lambda and nested callback can update the value after
        // acceptance; a non-empty extra means the invitation was already accepted.
        final String[] extra = {uiMessage.getExtra()};
        if (!TextUtils.isEmpty(extra[0])){
            mTvGroupInvatitionSubmit.setText("已确认");
        } else {
            mTvGroupInvatitionSubmit.setText((CharSequence) mTvGroupInvatitionSubmit.getTag());
        }
        mTvGroupInvatitionSubmit.setOnClickListener(v -> {
            // Taps on an accepted invitation do nothing, whether it was accepted before this bind
            // or by an earlier tap on this row.
            if (!TextUtils.isEmpty(extra[0])){
                return;
            }
            // The server call and the local extra update are chained: the extra is written only
            // after the server accepts.
            AgreeJoin(contentId, new IResponseView<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    super.onSuccess(data);
                    // Stores the confirmed marker with the message in the SDK so it survives
                    // rebinding; if this write fails nothing changes, and the button stays
                    // clickable.
                    RongIMClient.getInstance().setMessageExtra(uiMessage.getMessageId(), "已确认", new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // Updates the view, the captured array and the in-memory UiMessage
                            // together, so both taps and the next bind see the accepted state.
                            mTvGroupInvatitionSubmit.setText("已确认");
                            extra[0] = "已确认";
                            uiMessage.setExtra("已确认");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                }
            });
        });
    }

    /**
     * Destruct (burn-after-reading) invitations return false here, so this provider does not
     * render them.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        //要显示的的消息类型。
        if (messageContent instanceof GroupInvitationMessage &&
                !messageContent.isDestruct()) {
            return true;
        }

        return false;
    }

    /**
     * Returning null gives this message type no summary text from this provider.
     */
    @Override
    public Spannable getSummarySpannable(Context context, GroupInvitationMessage messageContent) {
        //消息在会话列表和通知中的展示文本。
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, GroupInvitationMessage messageContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        //消息点击事件
        return false;
    }

    /**
     * Posts the content id as "id" to the agree endpoint and hands the parsed BaseBean to the
     * caller's response callbacks.
     */
    public void AgreeJoin(int id, IResponseView responseView){
        new RequestParams()
                .setUrl(GlobalUrl.API_AGREE_APPLY)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(responseView)
                .request();
    }
}
