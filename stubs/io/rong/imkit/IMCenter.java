// Stand-in for RongCloud IMKit's message centre: sending, receive listeners, interceptors, notifications.
package io.rong.imkit;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static ConversationClickListener clickListener;
    private final List<RongIMClient.OnReceiveMessageWrapperListener> listeners = new ArrayList<>();
    Application context;
    MessageInterceptor interceptor;

    private IMCenter() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                for (RongIMClient.OnReceiveMessageWrapperListener l : new ArrayList<>(listeners))
                    l.onReceived(message, left, hasPackage, offline);
                if (interceptor != null && interceptor.interceptReceivedMessage(message, left, hasPackage, offline))
                    return true;
                if (context != null) RongConfigCenter.notificationConfig().notify(context, message);
                return false;
            }
        });
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        clickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return clickListener;
    }

    void clear() {
        listeners.clear();
        interceptor = null;
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike IMKit, where a send goes over the network and its callbacks come later, this stub
     * sends through RongIMClient before returning and calls onAttached, then onSuccess or onError,
     * on the caller's thread; pushContent and pushData are ignored.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (me != null) message.getContent().setUserInfo(RongUserInfoManager.getInstance().getUserInfo(me));
        RongIMClient.ErrorCode error = RongIMClient.getInstance().send(message);
        if (callback != null) {
            callback.onAttached(message);
            if (error == null) callback.onSuccess(message);
            else callback.onError(message, error);
        }
        if (error == null && interceptor != null) interceptor.interceptOnSentMessage(message);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * Unlike IMKit, this stub uploads no media and reports no progress; the message goes out as a
     * plain send.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }
}
