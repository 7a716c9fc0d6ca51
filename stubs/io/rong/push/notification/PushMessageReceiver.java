// Stand-in for RongCloud push's receiver: a tap on an IM notification arrives as ACTION_CLICKED.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only clicks are dispatched here, always as PushType.RONG; RongCloud's own receiver also
        // reports arrivals and other vendor channels.
        if (!ACTION_CLICKED.equals(intent.getAction())) return;
        PushNotificationMessage m = new PushNotificationMessage(
                Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType")),
                intent.getStringExtra("targetId"), intent.getStringExtra("senderName"));
        onNotificationMessageClicked(context, PushType.RONG, m);
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
