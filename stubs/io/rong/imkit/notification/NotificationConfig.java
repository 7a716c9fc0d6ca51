// Stand-in for RongCloud IMKit's message notifications: the app's interceptor decides, else a plain notification is posted.
package io.rong.imkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushMessageReceiver;

/**
 * Posts notifications itself, unlike IMKit's NotificationConfig, which holds settings while its
 * notification manager posts.
 */
public class NotificationConfig {
    public interface Interceptor {
        boolean isNotificationIntercepted(Message message);

        boolean isHighPriorityMessage(Message message);

        PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent);

        NotificationChannel onRegisterChannel(NotificationChannel channel);
    }

    private Interceptor interceptor;

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * For a received message still unread (not on screen): the app may post its own; else one is posted that opens the chat,
     * with the summary that the message's provider gives.
     */
    @SuppressWarnings("unchecked")
    public void notify(Context context, Message m) {
        Conversation c = RongIMClient.getInstance().getConversation(m.getConversationType(), m.getTargetId());
        if (c == null || c.getUnreadMessageCount() == 0) return;
        if (interceptor != null && interceptor.isNotificationIntercepted(m)) return;
        if (c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                && (interceptor == null || !interceptor.isHighPriorityMessage(m))) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("rc_notification_id", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
        if (interceptor != null) channel = interceptor.onRegisterChannel(channel);
        nm.createNotificationChannel(channel);
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
        String name = sender == null ? m.getSenderUserId() : sender.getName();
        Intent intent = new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(context.getPackageName())
                .putExtra("conversationType", m.getConversationType().name())
                .putExtra("targetId", m.getTargetId()).putExtra("senderName", name);
        PendingIntent pi = PendingIntent.getBroadcast(context, m.getMessageId(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (interceptor != null) pi = interceptor.onPendingIntent(pi, intent);
        CharSequence text = null;
        for (BaseMessageItemProvider<?> p : RongConfigCenter.conversationConfig().getMessageProviders()) {
            if (p.isItemViewType(new UiMessage(m))) {
                text = ((BaseMessageItemProvider<MessageContent>) p).getSummarySpannable(context, m.getContent());
                break;
            }
        }
        nm.notify((m.getConversationType() + m.getTargetId()).hashCode(), new Notification.Builder(context, channel.getId())
                .setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(name).setContentText(text)
                .setContentIntent(pi).setAutoCancel(true).build());
    }
}
