// Stands in for Xiaomi push's receiver: the push service's broadcast (ACTION_RECEIVE_MESSAGE with the message under
// KEY_MESSAGE) is handed on as a notification that arrived or, with KEY_CLICKED, one the user tapped.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_CLICKED = "key_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE);
        if (message == null) return;
        if (intent.getBooleanExtra(KEY_CLICKED, false)) onNotificationMessageClicked(context, message);
        else onNotificationMessageArrived(context, message);
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
