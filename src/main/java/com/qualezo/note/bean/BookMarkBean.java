/*
 * Response listing DataBean entries, each with a pageId, a shrinkIcon string, an exercisePage
 * number and a selected flag.
 */
package com.qualezo.note.bean;

import java.util.List;

public class BookMarkBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pageId;
        private String shrinkIcon;
        private int exercisePage;
        /**
         * Read-only here, unlike BookThumbnailBean.BookMarkBean, which also has a setter for it;
         * it stays false unless filled from outside.
         */
        private boolean selected;

        public String getPageId() {
            return pageId;
        }

        public String getShrinkIcon() {
            return shrinkIcon;
        }

        public int getExercisePage() {
            return exercisePage;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
