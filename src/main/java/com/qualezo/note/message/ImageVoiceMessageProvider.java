/*
 * Draws an image-with-voice message as a thumbnail with a play control and the clip length, and
 * opens the full image when the row is tapped. The thumbnail is decoded from its base64 text on
 * each bind, while playback goes through the shared VoicePlayerManager singleton. Each tap on the
 * voice area points that player's status callback at this row's play icon before starting or
 * stopping playback. Whichever row was tapped last is therefore the one whose icon follows play
 * and stop events.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.activity.LookPictureMessageActivity;
import com.qualezo.note.bean.LookPictureBean;
import com.qualezo.note.common.ICallBack;
import com.qualezo.note.play.VoicePlayerManager;
import com.qualezo.note.util.ImageLoader;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ImageVoiceMessageProvider extends BaseMessageItemProvider<ImageVoiceMessage> {

    /**
     * Uses the same row settings as the invitation and live providers: portrait, read state,
     * progress and warning, with no content bubble.
     */
    public ImageVoiceMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_image_voice, viewGroup,false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageVoiceMessage imageVoiceMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        imageVoiceMessage.getUserInfo();
        ImageView ivImage = holder.getView(R.id.iv_item_image_voice);
        ImageView ivPlay = holder.getView(R.id.iv_item_image_voice_play);
        TextView tvTime = holder.getView(R.id.tv_item_image_voice_time);
        String thumbnailImage = imageVoiceMessage.getThumbnailImage();

        // The thumbnail is a base64 image. If it is empty or fails to decode, the image view is
        // left empty.
        ivImage.setImageDrawable(null);
        if (!TextUtils.isEmpty(thumbnailImage)) {
            Bitmap bitmap = ImageLoader.base64ToBitmap(thumbnailImage);
            if (bitmap != null) {
                ivImage.setImageBitmap(bitmap);
            }
        }
        // Appends a mark after the length, so a voice time of "12" shows as 12' and an empty one
        // shows only the mark.
        tvTime.setText(imageVoiceMessage.getVoiceTime() + "'");
        // Every bind starts from the play icon, whatever the player is doing at the time.
        ivPlay.setBackgroundResource(R.drawable.icon_play);
        View llVoice = holder.getView(R.id.ll_voice);
        llVoice.setOnClickListener(v->{
            // The singleton holds one callback, so this replaces any callback another row set.
            // onSuccess switches this row's icon to pause and onFail switches it back to play.
            VoicePlayerManager.getInstance().setPlayStatusCallBack(new ICallBack() {
                @Override
                public void onSuccess() {
                    ivPlay.setBackgroundResource(R.drawable.icon_pause);
                }

                @Override
                public void onFail() {
                    ivPlay.setBackgroundResource(R.drawable.icon_play);
                }
            });
            //播放
            if (VoicePlayerManager.getInstance().checkPlayStatus()) {
                ivPlay.setBackgroundResource(R.drawable.icon_play);
                VoicePlayerManager.getInstance().stop();
            } else {
                VoicePlayerManager.getInstance().setData(imageVoiceMessage.getVoiceUrl()); //设置播放资源
                VoicePlayerManager.getInstance().start();//开始播放
            }
        });
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageVoiceMessage textMessage) {
        return null;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Claims only image-voice messages that are not flagged for destruction.
        if (messageContent instanceof ImageVoiceMessage && !messageContent.isDestruct()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the picture viewer on the remote image.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, ImageVoiceMessage stringMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ArrayList<LookPictureBean> beans = new ArrayList<>();
        LookPictureBean lookPictureBean = new LookPictureBean();
        // The viewer gets the remote URL, not the base64 thumbnail shown in the row.
        lookPictureBean.setPath(stringMessage.getRemoteUrl());
        beans.add(lookPictureBean);
        // The viewer reads its images from this static list, so it must be assigned before the
        // activity starts; index 0 selects the single entry.
        LookPictureMessageActivity.mList = beans;
        LookPictureMessageActivity.startActivity(holder.getContext(),0);
        return true;
    }
}
