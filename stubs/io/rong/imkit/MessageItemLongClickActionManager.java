// Stand-in for RongCloud IMKit's registry of message long-press actions.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UiMessage;

public class MessageItemLongClickActionManager {
    private static final MessageItemLongClickActionManager INSTANCE = new MessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    public static MessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    public void addMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.add(action);
        actions.sort((a, b) -> b.priority - a.priority);
    }

    /** The actions whose filter accepts this message, highest priority first. */
    public List<MessageItemLongClickAction> getActions(UiMessage message) {
        List<MessageItemLongClickAction> list = new ArrayList<>();
        for (MessageItemLongClickAction a : actions) if (a.filter == null || a.filter.filter(message)) list.add(a);
        return list;
    }
}
