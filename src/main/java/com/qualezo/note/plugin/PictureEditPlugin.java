/*
 * Chat input panel plugin that opens DocumentSkewActivity for the current chat. When camera
 * permission is missing, it first asks for camera and storage permission and opens the screen only
 * once the grant arrives. The screen gets the chat target and a private or group type. sendMessage
 * builds a full-size image message from a local file path and sends it through IMCenter, adding a
 * typing status in private chats.
 */
package com.qualezo.note.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qualezo.note.R;
import com.qualezo.note.activity.BasePermissionActivity;
import com.qualezo.note.activity.DocumentSkewActivity;
import com.qualezo.note.activity.MyConversationActivity;
import com.qualezo.note.global.BaseConstant;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

public class PictureEditPlugin implements IPluginModule {

    Conversation.ConversationType conversationType;
    String targetId;
    /**
     * Request code passed with the permission request and compared in onAllow, so that only the
     * answer to this request opens the screen.
     */
    private static final int PERMISSION_CAMERA = 1000;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_plugin_edit_pic);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.str_edit_picture);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        String type;
        // Every type other than PRIVATE maps to TYPE_GROUP.
        if (extension.getConversationType() == Conversation.ConversationType.PRIVATE) {
            type = BaseConstant.TYPE_PRIVATE;
        } else {
            type = BaseConstant.TYPE_GROUP;
        }
        // Only the camera permission is checked; when it is already granted the screen opens at
        // once, without asking for storage.
        if (ContextCompat.checkSelfPermission(MyConversationActivity.mActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            MyConversationActivity.mActivity.requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
            // The listener is set right after the request so that it can pick up the user's
            // answer; both kinds of refusal leave it doing nothing.
            MyConversationActivity.mActivity.setPermissionList(new BasePermissionActivity.PermissionListener() {
                @Override
                public void onAllow(int what) {
                    if (what == PERMISSION_CAMERA) {
                        // Uses the type and target captured from this click.
                        DocumentSkewActivity.startActivity(MyConversationActivity.mActivity, type, targetId);
                    }
                }

                @Override
                public void onRefuse(int what) {
                }

                @Override
                public void onRefuseAndDoNotAsk(int what) {
                }
            });

        } else {
            DocumentSkewActivity.startActivity(MyConversationActivity.mActivity, type, targetId);
        }
    }

    /**
     * Left empty, because results here come through the permission listener rather than activity
     * results.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    private void sendMessage(String picPath) {
        // A null path ends here without sending anything.
        if (picPath == null) {
            return;
        }
        Uri uri = Uri.parse("file://" + picPath);
        final ImageMessage imageMessage = ImageMessage.obtain(uri);
        // Marks the image to be sent at full size.
        imageMessage.setIsFull(true);
        imageMessage.setThumUri(uri);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, conversationType, imageMessage);
        // The null callbacks mean the progress and outcome of the send are not observed here.
        IMCenter.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
        // The image typing status is sent only in private chats.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        }
    }
}
