/*
 * Mutable record of book, student and page ids, an ip string, and integer width and height; only
 * pageId and ip can be read back through getters.
 */
package com.qualezo.note.bean;

public class WorkImageExtraBean {

    private String bookId;
    private String studentId;
    private String pageId;
    private String ip;
    /**
     * width and height are plain ints with no range check, so zero or negative values are stored
     * as given.
     */
    private int width;
    private int height;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
