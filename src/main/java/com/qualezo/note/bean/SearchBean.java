/*
 * Immutable holder of a userName, a userIcon and content text, all set once by the constructor and
 * exposed through getters only.
 */
package com.qualezo.note.bean;

public class SearchBean {

    private String userName;
    private String userIcon;
    private String content;

    public SearchBean(String userName, String userIcon, String content) {
        this.userName = userName;
        this.userIcon = userIcon;
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getContent() {
        return content;
    }
}
