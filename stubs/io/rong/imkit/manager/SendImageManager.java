// Stand-in for RongCloud IMKit's image sender.
package io.rong.imkit.manager;

import android.net.Uri;

import java.io.File;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImage(Conversation.ConversationType type, String targetId, LocalMedia media, boolean isFull) {
        Uri uri = Uri.fromFile(new File(media.getPath()));
        ImageMessage image = ImageMessage.obtain(uri);
        image.setIsFull(isFull);
        // The picked file doubles as its own thumbnail, unlike IMKit, which makes a scaled one.
        image.setThumUri(uri);
        IMCenter.getInstance().sendMediaMessage(Message.obtain(targetId, type, image), null, null, null);
    }
}
