package com.qualezo.note.global;

public class BaseConstant {

    /** The names of Conversation.ConversationType.PRIVATE and GROUP, as the push receiver passes them. */
    public static final String TYPE_PRIVATE = "private";
    public static final String TYPE_GROUP = "group";
}
