/*
 * Response listing BookDetail entries, each with an exercisePage number, a pageTotalNum and a
 * writeIcon string. The ints read 0 and the icon null for any field the response lacks.
 */
package com.qualezo.note.bean;

import java.util.List;

public class GroupBookPicBean extends BaseBean {

    private List<BookDetail> data;

    public List<BookDetail> getData() {
        return data;
    }

    public static class BookDetail {
        private int exercisePage;
        private int pageTotalNum;
        private String writeIcon;

        public int getExercisePage() {
            return exercisePage;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public String getWriteIcon() {
            return writeIcon;
        }
    }
}
