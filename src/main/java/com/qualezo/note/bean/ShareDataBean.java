/*
 * Response wrapper carrying two icon strings, shrinkIcon and writeIcon, inside its nested data
 * object; both are read-only through getters.
 */
package com.qualezo.note.bean;

public class ShareDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shrinkIcon;
        private String writeIcon;

        public String getShrinkIcon() {
            return shrinkIcon;
        }

        public String getWriteIcon() {
            return writeIcon;
        }
    }
}
