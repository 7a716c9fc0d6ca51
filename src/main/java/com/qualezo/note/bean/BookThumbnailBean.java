/*
 * Response listing page entries, each with a pageId, a shrinkIcon, an int isSubmit and a selected
 * flag. The nested BookMarkBean is a different class from the top-level BookMarkBean in the same
 * package, and references inside this file resolve to the nested one.
 */
package com.qualezo.note.bean;

import java.util.List;

public class BookThumbnailBean extends BaseBean {

    private List<BookMarkBean> data;

    public List<BookMarkBean> getData() {
        return data;
    }

    public static class BookMarkBean {
        private String pageId;
        private String shrinkIcon;
        private int isSubmit;
        private boolean selected;

        public String getPageId() {
            return pageId;
        }

        public String getShrinkIcon() {
            return shrinkIcon;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * This is the only mutable field in the entry, so the selection can change after the entry
         * is filled while the other values stay as read.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
