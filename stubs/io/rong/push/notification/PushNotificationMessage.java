// Stand-in for RongCloud push's notification payload.
package io.rong.push.notification;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderName;

    public PushNotificationMessage(Conversation.ConversationType type, String targetId, String senderName) {
        conversationType = type;
        this.targetId = targetId;
        this.senderName = senderName;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }
}
