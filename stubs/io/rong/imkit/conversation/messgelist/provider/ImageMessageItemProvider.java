// Stand-in for RongCloud IMKit's image row (the local image, loaded with Glide; a tap shows it in a plain full-screen viewer).
package io.rong.imkit.conversation.messgelist.provider;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

public class ImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {
    public ImageMessageItemProvider() {
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        ImageView v = new ImageView(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        v.setAdjustViewBounds(true);
        v.setMaxHeight(480);
        v.setMaxWidth(480);
        return new ViewHolder(parent.getContext(), v);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Loads only the local file, so a message without one draws nothing, unlike IMKit's row,
        // which draws the thumbnail.
        Glide.with(holder.itemView).load(content.getLocalUri()).into((ImageView) holder.itemView);
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof ImageMessage;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // A tap opens this bare full-screen dialog, unlike IMKit, which opens its own picture
        // pager.
        ImageView large = new ImageView(holder.getContext());
        Dialog viewer = new Dialog(holder.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        viewer.setContentView(large);
        Glide.with(large).load(content.getLocalUri()).into(large);
        large.setOnClickListener(v -> viewer.dismiss());
        viewer.show();
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage content) {
        return new SpannableString("[图片]");
    }
}
