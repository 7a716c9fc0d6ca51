/*
 * Takes over the display of the IM library's ImageMessage with a layout holding a single image
 * view, and opens the shared picture viewer on tap. Bind and click pick their source the same way,
 * local URI first, so the row and the viewer show the same image.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.activity.LookPictureMessageActivity;
import com.qualezo.note.bean.LookPictureBean;
import com.qualezo.note.util.ImageLoader;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the display of every ImageMessage with a plain image view loaded from the local URI,
 * or from the remote URI while no local URI is set.
 */
public class MyImageMessageProvider extends BaseMessageItemProvider<ImageMessage> {

    /**
     * Only hides the read state; the other row settings are not changed here.
     */
    public MyImageMessageProvider() {
        mConfig.showReadState = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_image, viewGroup,false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage imageMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The chosen Uri is converted to a string before it goes to the image loader.
        ImageLoader.loadImage(holder.getContext(), (imageMessage.getLocalUri() != null ? imageMessage.getLocalUri() : imageMessage.getRemoteUri()).toString(),((ImageView)holder.getView(R.id.iv_item_message)));
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage textMessage) {
        return null;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Unlike the other providers in this package, this one also matches images flagged for
        // destruction, so every ImageMessage is drawn here.
        if (messageContent instanceof ImageMessage ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageMessage stringMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ArrayList<LookPictureBean> beans = new ArrayList<>();
        LookPictureBean lookPictureBean = new LookPictureBean();
        lookPictureBean.setPath((stringMessage.getLocalUri() != null ? stringMessage.getLocalUri() : stringMessage.getRemoteUri()).toString());
        beans.add(lookPictureBean);
        // The static list is assigned before the activity starts because the viewer reads it from
        // there; index 0 opens the only entry.
        LookPictureMessageActivity.mList = beans;
        LookPictureMessageActivity.startActivity(holder.getContext(),0);
        return true;
    }
}
