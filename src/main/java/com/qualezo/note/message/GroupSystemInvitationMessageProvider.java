/*
 * Shows a group invitation inside the chat list and lets the user confirm it once. On each bind,
 * the title and date come from the invitation, and the message's stored extra decides whether the
 * button shows the confirmed text or the text it was inflated with. A click posts the invitation's
 * content id to the agree endpoint. Only after that succeeds is the confirmed text written to the
 * message extra through the IM client, and only after that write succeeds are the button, the
 * captured flag and the UiMessage updated.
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

public class GroupSystemInvitationMessageProvider extends BaseMessageItemProvider<GroupSystemInvitationMessage> {

    /**
     * Shows portrait, read state, progress and warning for these rows, but draws no content bubble
     * around the inflated layout.
     */
    public GroupSystemInvitationMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_group_invitation, viewGroup,false);
        TextView submit = view.findViewById(R.id.tv_item_message_group_invatition_submit);
        // Keeps the button's layout text in its tag, so a recycled row that was showing the
        // confirmed text can be reset to it on the next bind.
        submit.setTag(submit.getText());
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GroupSystemInvitationMessage invitation, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView tvTheme = holder.getView(R.id.tv_item_message_group_invatition_theme);
        TextView tvTime = holder.getView(R.id.tv_item_message_group_invatition_time);
        TextView tvSubmit = holder.getView(R.id.tv_item_message_group_invatition_submit);

        if (invitation == null) {
            return;
        }
        tvTheme.setText(invitation.getMsgTitle());
        tvTime.setText("邀请时间："+invitation.getMsgDate());
        int contentId = invitation.getContentId();
        // A one-element array lets the click listener and the nested callback both read and
        // replace the captured extra, which a plain local, being effectively final, could not.
        final String[] extra = {uiMessage.getExtra()};
        // A non-empty extra means this invitation was already confirmed. Otherwise the button
        // gets back the text it was inflated with.
        if (!TextUtils.isEmpty(extra[0])) {
            tvSubmit.setText("已确认");
        } else {
            tvSubmit.setText((CharSequence) tvSubmit.getTag());
        }
        // A new listener is set on every bind, replacing the one left from the row's previous
        // message, so each click acts on the message now bound.
        tvSubmit.setOnClickListener(v->{
            // Once the row is confirmed, further clicks send nothing.
            if (!TextUtils.isEmpty(extra[0])) {
                return;
            }
            AgreeJoin(contentId, new IResponseView<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    super.onSuccess(data);
                    // Stores the confirmed text as the message extra, so later binds, which read
                    // uiMessage.getExtra(), show the row as confirmed.
                    RongIMClient.getInstance().setMessageExtra(uiMessage.getMessageId(), "已确认", new RongIMClient.ResultCallback<Boolean>() {

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // The button, the captured array and the UiMessage are updated
                            // together, so the click guard and any rebind agree without reloading
                            // the message.
                            tvSubmit.setText("已确认");
                            extra[0] = "已确认";
                            uiMessage.setExtra("已确认");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
                }

                @Override
                public void onFailure(String code, String message) {
                    super.onFailure(code, message);
                }
            });

        });
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Claims only invitation messages that are not flagged for destruction.
        if (messageContent instanceof GroupSystemInvitationMessage && !messageContent.isDestruct()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, GroupSystemInvitationMessage textMessage) {
        return null;
    }

    /**
     * Builds a POST_JSON request on the app API base with the invitation's content id as its only
     * parameter, "id", and reports the parsed BaseBean result to the given callback.
     */
    public void AgreeJoin(int msgId,IResponseView iResponseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_AGREE_APPLY)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", msgId)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, GroupSystemInvitationMessage stringMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Taps on the row body are left unhandled; confirming happens only through the button.
        return false;
    }
}
