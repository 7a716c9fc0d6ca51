/*
 * Renders WorkImageMessage items in the chat list and handles taps on them. A card of one image
 * and two text lines is built in code once per view holder. On every bind it is cleared, then
 * filled from the message content parsed into a WorkImageMessageBean. A tap parses the same
 * content again with org.json to read its extra object and launches WorkImageDetailActivity. Only
 * messages not flagged destruct are claimed by this provider.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualezo.note.activity.WorkImageDetailActivity;
import com.qualezo.note.bean.WorkImageMessageBean;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card for a shared page or work image: picture, title and author. A tap opens the page with its
 * stroke replay.
 */
public class WorkImageMessageProvider extends BaseMessageItemProvider<WorkImageMessage> {

    /**
     * Shows portrait, read state, progress and warning around the item, but no content bubble
     * around the card.
     */
    public WorkImageMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Child order is fixed: 0 is the image, 1 the title, 2 the author.
        // bindMessageContentViewHolder reads the children by these indexes.
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        // With adjusted bounds the image keeps its aspect ratio while capped at 480 pixels tall.
        image.setAdjustViewBounds(true);
        image.setMaxHeight(480);
        card.addView(image);
        card.addView(new TextView(context));
        card.addView(new TextView(context));
        return new ViewHolder(context, card);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, WorkImageMessage message, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Holders are recycled, so all three children are cleared first. Otherwise empty or
        // unparseable content would keep the previous message's picture and text.
        LinearLayout card = (LinearLayout) holder.itemView;
        ((ImageView) card.getChildAt(0)).setImageDrawable(null);
        ((TextView) card.getChildAt(1)).setText(null);
        ((TextView) card.getChildAt(2)).setText(null);
        if (TextUtils.isEmpty(message.getContent())) return;
        WorkImageMessageBean bean = GsonUtil.fromJson(message.getContent(), WorkImageMessageBean.class);
        // A null bean leaves the card in its cleared state.
        if (bean == null) return;
        ImageLoader.loadImage(holder.getContext(), bean.getMsgImageUrl(), (ImageView) card.getChildAt(0));
        ((TextView) card.getChildAt(1)).setText(bean.getMsgTitle());
        ((TextView) card.getChildAt(2)).setText(bean.getMsgAuthor());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged destruct are not matched here and fall to other providers.
        return messageContent instanceof WorkImageMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, WorkImageMessage message) {
        // No summary text is supplied for this message type.
        return null;
    }

    /**
     * The page's book, student and size come from the extra object in the message content.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, WorkImageMessage message, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // getJSONObject throws when extra is missing. That error, or a NullPointerException, is
        // logged, nothing opens, and true still marks the click handled. Example: extra
        // {"bookId":"b1","pageId":"p2"} opens page p2 of b1 with an empty studentId and the
        // defaults 891 and 1275 as width and height.
        try {
            JSONObject extra = new JSONObject(message.getContent()).getJSONObject("extra");
            WorkImageDetailActivity.startActivity(holder.getContext(), extra.optString("bookId"), extra.optString("pageId"),
                    extra.optString("studentId"), message, extra.optInt("width", 891), extra.optInt("height", 1275));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return true;
    }
}
