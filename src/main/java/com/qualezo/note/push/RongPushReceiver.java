/*
 * Handles RongCloud push callbacks. A tapped notification opens the conversation it belongs to,
 * with MainActivity underneath. Arrival is not handled here and returns false. A Huawei push state
 * result with one specific code is logged and sets a flag.
 */
package com.qualezo.note.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.MyConversationActivity;
import com.qualezo.note.util.HLog;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongPushReceiver extends PushMessageReceiver {

    /**
     * Set to true by a single Huawei result code; nothing in this class resets it.
     */
    private boolean needUpdate;

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        // The target id can be empty; in that case it is passed on unchanged.
        String id = message.getTargetId();
        Bundle bundle = new Bundle();

        // A missing sender name becomes an empty string, so the "name" extra is never null.
        bundle.putString("name", TextUtils.isEmpty(message.getSenderName()) ? "" : message.getSenderName());
        // Only private conversations whose id contains an underscore are split, e.g. "1024_7"
        // becomes "1024"; group and other types keep the full id.
        boolean needSplit = message.getConversationType().getValue() == Conversation.ConversationType.PRIVATE.getValue() && !TextUtils.isEmpty(id) && id.contains("_");
        //单聊时取下划线前面的数据作为 id
        bundle.putString("id", needSplit ? id.split("_")[0] : id);

        Intent intent = new Intent(context, MyConversationActivity.class);
        // The conversation type is passed by its name string, alongside the bundle extras.
        intent.putExtra("ConversationType", message.getConversationType().getName());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent intent2 = new Intent(context, MainActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The last intent ends up on top, so the conversation shows with MainActivity beneath it.
        context.startActivities(new Intent[]{intent2, intent});
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        // Result codes from other push types, and other Huawei codes, only go to the superclass.
        if(pushType.equals(PushType.HUAWEI)){
            if(resultCode==907135003){
                HLog.e("hm core update");
                needUpdate = true;
            }
        }
    }
}
