package com.qualezo.note.fragment;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;

import java.util.List;

/**
 * Conversation list of the message tab. Every time the list is rebuilt the rows are handed to the
 * update listener, so the tab can look up targets it has no name for yet.
 */
public class MyConversationListFragment extends ConversationListFragment {
    private onUpdateListener listener;

    public void setOnClickListener(onUpdateListener listener) {
        this.listener = listener;
    }

    public void onLoad() {
        reload();
    }

    public void onRefresh() {
        reload();
    }

    @Override
    protected void onListChanged(List<BaseUiConversation> list) {
        if (listener != null) {
            listener.onUpdate(list);
        }
    }

    public interface onUpdateListener {
        void onUpdate(List<BaseUiConversation> list);
    }
}
