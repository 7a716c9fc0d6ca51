/*
 * Shows a purchase notice as an item in the Rong IM conversation list. The constructor sets
 * display flags and isMessageViewType decides which messages this provider takes. For those
 * messages an item layout is inflated and three text views are filled from the message. No summary
 * text is supplied and item clicks are left unhandled.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualezo.note.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 购买通知消息样式模板
 */
public class BuyNoticeMessageProvider extends BaseMessageItemProvider<BuyNoticeMessage> {

    public BuyNoticeMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        // The kit's content bubble is turned off, while portrait, read state, progress and warning
        // stay enabled.
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_buy_notice, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, final BuyNoticeMessage model, final UiMessage uiMessage, int position, List<UiMessage> allMessages, IViewProviderListener<UiMessage> listener) {
        TextView tvTitle = holder.getView(R.id.tv_item_message_buy_notice_theme);
        TextView tvBuyDate = holder.getView(R.id.tv_item_message_buy_notice_time);
        TextView tvEndDate = holder.getView(R.id.tv_item_message_buy_notice_endtime);
        // The views are looked up before this check, so a null model leaves the holder showing
        // whatever text it last held.
        if (model == null) return;

        tvTitle.setText(model.getMsgTitle());
        tvBuyDate.setText("下单时间：" + model.getMsgBuyDate());
        tvEndDate.setText("会员有效期至：" + model.getMsgEndDate());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destruct are not claimed, even when they are BuyNoticeMessage
        // instances.
        return messageContent instanceof BuyNoticeMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, BuyNoticeMessage model) {
        // Returns null, so this provider gives no summary text for the conversation list.
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, BuyNoticeMessage model, UiMessage uiMessage, int position, List<UiMessage> allMessages, IViewProviderListener<UiMessage> listener) {
        // Returns false, so the click is reported as not handled here.
        return false;
    }
}
