// Stand-in for RongCloud IMLib's message content base (encoded to bytes, Parcelable, Gson-friendly).
package io.rong.imlib.model;

import android.os.Parcelable;

import io.rong.imlib.MessageTag;

public abstract class MessageContent implements Parcelable {
    private String extra;
    private transient UserInfo userInfo;

    public abstract byte[] encode();

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The words searchMessages finds a custom message by (none by default). */
    public java.util.List<String> getSearchableWord() {
        return null;
    }

    public boolean isDestruct() {
        return false;
    }

    public MessageTag tag() {
        return getClass().getAnnotation(MessageTag.class);
    }
}
