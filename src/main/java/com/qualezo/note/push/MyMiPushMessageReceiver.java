/*
 * Handles Xiaomi push callbacks, acting only when a notification is tapped: it opens
 * SplashActivity in a new task and clears activities above it. Notification arrival and
 * registration results are received but ignored.
 */
package com.qualezo.note.push;

import android.content.Context;
import android.content.Intent;

import com.qualezo.note.activity.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MyMiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        context.startActivity(new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

    }
}
