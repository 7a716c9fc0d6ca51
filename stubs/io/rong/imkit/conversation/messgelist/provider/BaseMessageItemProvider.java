// Stand-in for RongCloud IMKit's message row provider: the row frame is rc_message_item, the provider's view goes into rc_content.
package io.rong.imkit.conversation.messgelist.provider;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageItemLongClickAction;
import io.rong.imkit.MessageItemLongClickActionManager;
import io.rong.imkit.R;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent content);

    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    public abstract Spannable getSummarySpannable(Context context, T content);

    public boolean isItemViewType(UiMessage message) {
        return isMessageViewType(message.getContent());
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View frame = LayoutInflater.from(ctx).inflate(R.layout.rc_message_item, parent, false);
        ViewGroup box = frame.findViewById(R.id.rc_content);
        ViewHolder content = onCreateMessageContentViewHolder(box, viewType);
        box.addView(content.itemView);
        frame.setTag(R.id.rc_content, content);
        return new ViewHolder(ctx, frame);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage ui, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Context ctx = holder.getContext();
        ViewHolder content = (ViewHolder) holder.itemView.getTag(R.id.rc_content);
        Message m = ui.getMessage();
        boolean send = m.getMessageDirection() == Message.MessageDirection.SEND;
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
        UserInfo user = sender != null ? sender : new UserInfo(m.getSenderUserId(), m.getSenderUserId(), null);
        String name = user.getName();
        boolean group = m.getConversationType() == Conversation.ConversationType.GROUP;
        if (group) {
            GroupUserInfo g = RongUserInfoManager.getInstance().getGroupUserInfo(m.getTargetId(), m.getSenderUserId());
            if (g != null) name = g.getNickname();
        }
        ImageView portrait = holder.getView(send ? R.id.rc_right_portrait : R.id.rc_left_portrait);
        holder.getView(R.id.rc_left_portrait).setVisibility(mConfig.showPortrait && !send ? View.VISIBLE : View.GONE);
        holder.getView(R.id.rc_right_portrait).setVisibility(mConfig.showPortrait && send ? View.VISIBLE : View.GONE);
        TextView leftName = holder.getView(R.id.leftPortraitName);
        leftName.setText(name);
        leftName.setVisibility(group && !send ? View.VISIBLE : View.GONE);
        holder.getView(R.id.rightPortraitName).setVisibility(View.GONE);
        if (mConfig.showPortrait) {
            Conversation.ConversationType type = m.getConversationType();
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(ctx,
                    user.getPortraitUri() == null ? null : user.getPortraitUri().toString(), portrait, m);
            portrait.setOnClickListener(v -> {
                ConversationClickListener l = IMCenter.getConversationClickListener();
                if (l != null) l.onUserPortraitClick(ctx, type, user, m.getTargetId());
            });
            portrait.setOnLongClickListener(v -> {
                ConversationClickListener l = IMCenter.getConversationClickListener();
                return l != null && l.onUserPortraitLongClick(ctx, type, user, m.getTargetId());
            });
        }
        TextView time = holder.getView(R.id.rc_time);
        boolean showTime = position == 0 || m.getSentTime() - list.get(position - 1).getMessage().getSentTime() > 180000;
        time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        time.setText(RongDateUtils.getConversationListFormatDate(m.getSentTime(), ctx));
        // In this stub, the sending progress, the selection box and the read receipt views are
        // always hidden, and only a failed send shows the warning. IMKit shows progress while a
        // message is sending and can show read receipts.
        for (int id : new int[]{R.id.rc_title, R.id.rc_selected, R.id.rc_v_edit, R.id.rc_progress, R.id.rc_warning,
                R.id.rc_read_receipt, R.id.rc_read_receipt_request, R.id.rc_read_receipt_status})
            holder.getView(id).setVisibility(View.GONE);
        if (m.getSentStatus() == Message.SentStatus.FAILED) holder.getView(R.id.rc_warning).setVisibility(View.VISIBLE);
        ((LinearLayout) holder.getView(R.id.ll_content)).setGravity(send ? Gravity.END : Gravity.START);
        // This stub draws the bubble as a rounded rectangle with a fixed colour for each side.
        // IMKit sets its own left and right bubble drawables.
        GradientDrawable bubble = null;
        if (mConfig.showContentBubble) {
            bubble = new GradientDrawable();
            bubble.setCornerRadius(16);
            bubble.setColor(send ? 0xFFD6E8FF : 0xFFF0F0F0);
        }
        content.itemView.setBackground(bubble);
        T t = (T) ui.getContent();
        bindMessageContentViewHolder(content, holder, t, ui, position, list, listener);
        content.itemView.setOnClickListener(v -> {
            if (onItemClick(content, t, ui, position, list, listener)) return;
            ConversationClickListener l = IMCenter.getConversationClickListener();
            if (l != null) l.onMessageClick(ctx, v, m);
        });
        content.itemView.setOnLongClickListener(v -> {
            ConversationClickListener l = IMCenter.getConversationClickListener();
            if (l == null || !l.onMessageLongClick(ctx, v, m)) showActions(v, ui);
            return true;
        });
    }

    /** The registered long-press actions that accept this message, then "select" (the selection mode). */
    private void showActions(View v, UiMessage ui) {
        List<MessageItemLongClickAction> actions = MessageItemLongClickActionManager.getInstance().getActions(ui);
        List<String> titles = new ArrayList<>();
        for (MessageItemLongClickAction a : actions) titles.add(a.getTitle());
        titles.add("多选");
        new AlertDialog.Builder(v.getContext()).setItems(titles.toArray(new String[0]), (d, i) -> {
            if (i < actions.size()) actions.get(i).run(v.getContext(), ui);
            else new ViewModelProvider(FragmentManager.findFragment(v)).get(MessageViewModel.class).enterEditMode();
        }).show();
    }
}
