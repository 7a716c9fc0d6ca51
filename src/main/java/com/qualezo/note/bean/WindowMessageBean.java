/*
 * Carries a message's title, source, work id, author and image URL through plain getters and
 * setters. Each getter returns "" in place of null, so callers can use the values without checks,
 * while each setter stores whatever it receives, null included.
 */
package com.qualezo.note.bean;

public class WindowMessageBean {
    private String msgTitle;
    private String msgSource;
    private String workId;
    private String msgAuthor;
    private String msgImageUrl;

    public String getMsgTitle() {
        return msgTitle==null?"":msgTitle;
    }
    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }
    public String getMsgSource() {
        return msgSource==null?"":msgSource;
    }
    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }
    public String getWorkId() {
        return workId==null?"":workId;
    }
    public void setWorkId(String workId) {
        this.workId = workId;
    }
    public String getMsgAuthor() {
        return msgAuthor==null?"":msgAuthor;
    }
    public void setMsgAuthor(String msgAuthor) {
        this.msgAuthor = msgAuthor;
    }
    public String getMsgImageUrl() {
        return msgImageUrl==null?"":msgImageUrl;
    }
    public void setMsgImageUrl(String msgImageUrl) {
        this.msgImageUrl = msgImageUrl;
    }

}
