/*
 * Carries an image message: title, source, work id, id, author, image URL and a WorkImageExtraBean
 * extra. String getters return "" in place of null, and getExtra returns a new WorkImageExtraBean
 * when none is set, so callers need no null checks. Field declarations are mixed in among the
 * accessors, but each private field has a matching getter and setter.
 */
package com.qualezo.note.bean;

public class WorkImageMessageBean {
    private String msgTitle;
    private String msgSource;
    private String workId;

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    private String msgAuthor;
    private String msgImageUrl;

    public WorkImageExtraBean getExtra() {
        // When extra is null, every call builds a new object, so changes made to the returned
        // value are lost; use setExtra to keep one.
        return extra==null?new WorkImageExtraBean():extra;
    }

    public void setExtra(WorkImageExtraBean extra) {
        this.extra = extra;
    }

    private WorkImageExtraBean extra;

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
