/*
 * Chat input panel plugin that lets the user pick up to nine pictures from the album, with no
 * camera entry and no crop. Each picture is sent as its own image message to the current chat.
 * onClick stores the conversation type and target first, then the result callback calls
 * sendMessage once for each picture, in the order of the result list.
 */
package com.qualezo.note.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.qualezo.note.R;
import com.qualezo.note.activity.MyConversationActivity;
import com.qualezo.note.util.CameraAlbumUtil;
import com.qualezo.note.util.MyResultCallback;
import com.qualezo.picture.entity.LocalMedia;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.util.List;

public class PicturePlugin implements IPluginModule {

    /**
     * Set on each click and read for every picture sent from that selection.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_plugin_pic);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.str_picture);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int i) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        // Up to nine pictures, camera tile hidden, crop off; the crop ratio takes no effect while
        // cropping is disabled.
        CameraAlbumUtil.getInstance(MyConversationActivity.mActivity).setShowCamera(false).setCbCrop(false).setMaxSelectNum(9).setSigleReurn(false)
                .setCropRatio(1,1)
                .setMyResultCallback(new MyResultCallback(){
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        super.onResult(result);
                        // Each picture becomes a separate message, so nine pictures produce nine
                        // sends.
                        for (LocalMedia media : result) {
                            // The real path is used, and a picture whose real path is null is
                            // skipped while the rest are still sent.
                            sendMessage(media.getRealPath());
                        }
                    }
                }).init();

    }

    /**
     * Left empty, because the pictures arrive through the callback set in onClick.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    private void sendMessage(String picPath) {
        if (picPath == null) {
            return;
        }
        // Builds a file Uri from the path and uses it for both the image and its thumbnail.
        Uri uri = Uri.parse("file://" + picPath);
        final ImageMessage imageMessage = ImageMessage.obtain(uri);
        // Marks the image to be sent at full size.
        imageMessage.setIsFull(true);
        imageMessage.setThumUri(uri);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, conversationType, imageMessage);
        // Null callbacks mean this code neither tracks the upload nor sees whether the send fails.
        IMCenter.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
        // Sends the image typing status only in private chats.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        }
    }
}
