// Stand-in for RongCloud IMKit's "@" typed listener (true = the app picks the member).
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType type, String targetId);
}
