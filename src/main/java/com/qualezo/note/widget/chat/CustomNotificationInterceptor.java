/*
 * Decides, for each incoming IM message, whether the SDK's own notification is suppressed. Routing
 * is by object name. Schedule messages are always intercepted and replaced by a locally built
 * notification that opens MainActivity. Command messages are intercepted only for two extras.
 * Everything else is at most logged and passed through. The channel callback also turns vibration
 * off for channels the SDK registers.
 */
package com.qualezo.note.widget.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.qualezo.note.R;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.CalendarMessageBean;
import com.qualezo.note.message.CalendarMessage;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.google.gson.Gson;

import io.rong.imkit.notification.NotificationConfig;
import io.rong.imlib.model.Message;

public class CustomNotificationInterceptor implements NotificationConfig.Interceptor {
    private String TAG = "CustomNotificationInterceptor";
    @Override
    public boolean isNotificationIntercepted(Message message) {
        // Serialising the whole message with Gson can throw for some content; the catch falls back
        // to the message's toString so a serialisation error does not stop the routing below.
        try {
            HLog.e( TAG+" : onReceived : " + "收到消息：" + message.getObjectName()+" extra:"+new Gson().toJson(message));
        }catch (Exception e){
            HLog.e( TAG+" : onReceived : " + "收到消息：" + message.getObjectName()+" extra:"+message);
        }

        switch (message.getObjectName()) {
            case "RZ:ScheduleMsg"://日程
                NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getSystemService (Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getInstance(), "default");
                // From Android O a notification posted to an unregistered channel is not shown, so
                // the "default" channel used by the builder is created first; creating an existing
                // channel again only updates its name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("default", MyApplication.getInstance().getPackageName(), NotificationManager.IMPORTANCE_HIGH);
                    mNotificationManager.createNotificationChannel(channel);
                }
                builder.setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setTicker("日程提醒")
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(BitmapFactory.decodeResource( MyApplication.getInstance().getResources(), R.mipmap.ic_launcher_round))
                        .setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                        .setContentTitle("日程提醒");
                // The cast assumes every RZ:ScheduleMsg carries a CalendarMessage whose content
                // string is JSON for CalendarMessageBean; its theme becomes the notification text.
                CalendarMessage content = (CalendarMessage) message.getContent();
                CalendarMessageBean bean = GsonUtil.fromJson(content.getContent(), CalendarMessageBean.class);
                builder.setContentText(bean.getTheme());
                Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all
                // schedule notifications; FLAG_IMMUTABLE is required when targeting Android 12 and
                // later.
                PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getInstance(),0,intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                // Fixed id 1 means a newer schedule reminder replaces the one already shown rather
                // than stacking.
                mNotificationManager.notify(1, builder.build());
                return true;

            case "RZ:CommandMessageNtf":
                // A null extra is not intercepted. Only sendSchedule and
                // addNumExtra are suppressed; all other extras still get the SDK notification.
                if (message.getExtra() == null) {
                    return false;
                }
                // The remaining listed extras only log the message and, like default, return false
                // so the SDK still notifies.
                switch (message.getExtra()) {
                    case "sendSchedule"://发送日程通知
                        return true;
                    case "addNumExtra"://此通知不显示在系统中
                        return true;

                    case "beyExtra"://接收通知
                        HLog.e(message.toString());
                        return false;
                    case "groupNumEdit"://编号变更
                        HLog.e(message.toString());
                        return false;
                    case "groupNickNameEdit"://修改群昵称
                        HLog.e(message.toString());
                        return false;
                    case "welcomeJoinGroup"://老带新
                        HLog.e(message.toString());
                        return false;
                    case "leaveGroup"://朋友离开通知
                        HLog.e(message.toString());
                        return false;
                    default:
                        return false;
                }
            case "RC:TxtMsg"://不显示通知
                return false;
            case "RZ:RZBubbleCount"://通讯录小红点
                HLog.e(message.toString());
                return false;
            case "RZ:RZGroupInvitation"://收到群邀请
                HLog.e(message.toString());
                return false;
            default://默认不进行拦截

        }
        return false;
    }

    /**
     * Returning false keeps do-not-disturb settings in force for all messages.
     */
    @Override
    public boolean isHighPriorityMessage(Message message) {
        //处理是否忽略免打扰配置
        return false;
    }

    @Override
    public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
        //处理 pendingIntent
        return pendingIntent;
    }

    /**
     * Every channel the SDK hands over has vibration disabled, with enableVibration(false) plus a
     * single zero-length pattern entry, and is then returned to the SDK.
     */
    @Override
    public NotificationChannel onRegisterChannel(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
        long[] vibrationPattern = {0};
        notificationChannel.setVibrationPattern(vibrationPattern);
        return notificationChannel;
    }
}
