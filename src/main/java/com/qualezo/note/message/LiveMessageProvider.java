/*
 * Draws a live-broadcast message as a cover image, title, lecturer and start date, and starts
 * LiveActivity when the row is tapped. The message keeps its details as a JSON string, and bind
 * and click each parse it into LiveImageMessageBean on their own, with nothing cached between
 * them. A tap opens the live screen only when the parsed bean has a video parameter with a
 * non-empty live id.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.activity.LiveActivity;
import com.qualezo.note.bean.LiveImageMessageBean;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class LiveMessageProvider extends BaseMessageItemProvider<LiveMessage> {

    public LiveMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_live, viewGroup,false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, LiveMessage liveMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ImageView ivImage = holder.getView(R.id.iv_item_message_live);
        TextView tvTitle = holder.getView(R.id.tv_item_message_title);
        TextView tvAuthor = holder.getView(R.id.tv_item_message_author);
        TextView tvTime = holder.getView(R.id.tv_item_message_time);
        // When the content is empty or its JSON parses to null, none of the four views is set.
        if (!TextUtils.isEmpty(liveMessage.getContent())) {
            LiveImageMessageBean bean = GsonUtil.fromJson(liveMessage.getContent(), LiveImageMessageBean.class);
            if (bean == null) {
                return;
            }
            // Logs the whole parsed bean on every bind.
            HLog.e(bean.toString());
            ImageLoader.loadImage(holder.getContext(), bean.getMsgImageUrl(),ivImage);
            tvTitle.setText(bean.getMsgTitle());
            // Lecturer and start date are inserted into format strings from the resources, so
            // their surrounding wording comes from the string files.
            tvAuthor.setText(String.format(holder.getContext().getString(R.string.live_lecture),bean.getMsgLecturer()));
            tvTime.setText(String.format(holder.getContext().getString(R.string.live_date),bean.getMsgStartDate()));
        }

    }

    @Override
    public Spannable getSummarySpannable(Context context, LiveMessage textMessage) {
        return null;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Claims only live messages that are not flagged for destruction.
        if (messageContent instanceof LiveMessage && !messageContent.isDestruct()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, LiveMessage stringMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        if (!TextUtils.isEmpty(stringMessage.getContent())) {
            LiveImageMessageBean bean = GsonUtil.fromJson(stringMessage.getContent(), LiveImageMessageBean.class);
            // Each check guards the next call: first the bean, then its video parameter, then a
            // non-empty live id.
            if (bean != null && bean.getMsgVideoPar() != null && !TextUtils.isEmpty(bean.getMsgVideoPar().getLiveId())) {
                // Passes both the live id and the video URL, taken from the same video parameter.
                LiveActivity.startActivity(holder.getContext(),bean.getMsgVideoPar().getLiveId(),bean.getMsgVideoPar().getVoideUrl());
                return true;
            }
        }
        // Returns false when there is nothing to open, so the tap is not reported as handled.
        return false;
    }
}
