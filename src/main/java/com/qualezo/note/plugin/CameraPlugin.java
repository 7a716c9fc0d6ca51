/*
 * Chat input panel plugin that opens the camera through CameraAlbumUtil and sends the captured
 * photo into the current conversation. onClick records the conversation type and target from the
 * extension before launching. This lets sendMessage, which the result callback calls later,
 * address the right chat. Sending goes through the Rong SendImageManager, and private chats also
 * get an image typing status.
 */
package com.qualezo.note.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.qualezo.note.R;
import com.qualezo.note.activity.MyConversationActivity;
import com.qualezo.note.util.CameraAlbumUtil;
import com.qualezo.note.util.MyResultCallback;
import com.qualezo.picture.entity.LocalMedia;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class CameraPlugin implements IPluginModule {

    /**
     * Set on each click and read when the photo comes back; both are null before the first click.
     */
    String targetId;
    Conversation.ConversationType conversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_plugin_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.str_camera);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Camera only, no crop, at most one picture, launched on the conversation activity held in
        // MyConversationActivity.mActivity.
        CameraAlbumUtil.getInstance(MyConversationActivity.mActivity)
                .setOnlyCamera(true).setCbCrop(false).setMaxSelectNum(1)
                .setMyResultCallback(new MyResultCallback() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first result is used, which matches the one-picture limit set
                        // above.
                        String path = result.get(0).getPath();
                        sendMessage(path);
                    }
                }).init();
    }

    /**
     * The photo arrives through the callback set in onClick, so nothing is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void sendMessage(String picPath) {
        // A null path ends here without sending anything.
        if (picPath == null) {
            return;
        }

        io.rong.imkit.picture.entity.LocalMedia localMedia = new io.rong.imkit.picture.entity.LocalMedia();
        localMedia.setPath(picPath);
        SendImageManager.getInstance().sendImage(conversationType, targetId, localMedia, false);
        // The typing status with the image message type name is sent for private chats only.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        }
    }


}
