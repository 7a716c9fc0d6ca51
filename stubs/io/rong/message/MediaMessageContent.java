// Stand-in for RongCloud's media message content base.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class MediaMessageContent extends MessageContent {
}
