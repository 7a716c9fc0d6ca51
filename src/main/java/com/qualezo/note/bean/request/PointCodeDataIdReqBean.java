/*
 * Request body that is write-only: the caller sets book, page and student ids plus a list of
 * codeId and count pairs, and neither this class nor its nested one has getters.
 */
package com.qualezo.note.bean.request;

import java.util.List;

public class PointCodeDataIdReqBean {

    private String bookId;
    private String pageId;
    private String studentId;
    private List<DataBean> list;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {
        private long codeId;
        private int count;

        /**
         * Both values are fixed at construction; codeId is a long, so ids beyond int range fit.
         */
        public DataBean(long codeId, int count) {
            this.codeId = codeId;
            this.count = count;
        }
    }
}
