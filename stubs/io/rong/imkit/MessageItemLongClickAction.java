// Stand-in for RongCloud IMKit's long-press menu entry on a message row.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.model.UiMessage;

public class MessageItemLongClickAction {
    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UiMessage message);
    }

    public interface Filter {
        boolean filter(UiMessage message);
    }

    String title;
    int priority;
    Filter filter;
    MessageItemLongClickListener listener;

    public static class Builder {
        private final MessageItemLongClickAction a = new MessageItemLongClickAction();

        public Builder title(String title) {
            a.title = title;
            return this;
        }

        public Builder priority(int priority) {
            a.priority = priority;
            return this;
        }

        public Builder showFilter(Filter filter) {
            a.filter = filter;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            a.listener = listener;
            return this;
        }

        public MessageItemLongClickAction build() {
            return a;
        }
    }

    public String getTitle() {
        return title;
    }

    public boolean run(Context context, UiMessage message) {
        return listener != null && listener.onMessageItemLongClick(context, message);
    }
}
