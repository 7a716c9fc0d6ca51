/*
 * Event carrier built with an int code. It can also hold a friendId and a pageId set afterwards,
 * and it carries a conversation type from the io.rong.imlib Conversation model.
 */
package com.qualezo.note.bean;

import io.rong.imlib.model.Conversation;

public class EventBean {

    private int code;
    private String friendId;
    private String pageId;
    /**
     * Starts as PRIVATE, and nothing in this class reassigns it, so instances built through this
     * code report PRIVATE.
     */
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

    /**
     * code is fixed here and has no setter; friendId and pageId stay null until their setters run.
     */
    public EventBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }
}
