/*
 * Response listing DataBean entries, each with a videoName, a browseTime and a bookVideo string.
 * CloudBookBean.TextbookCollectionBean reuses this DataBean for its own list.
 */
package com.qualezo.note.bean;

import java.util.List;

public class NoteTeaMaterialBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String videoName;
        private String browseTime;
        private String bookVideo;

        public String getVideoName() {
            return videoName;
        }

        public String getBrowseTime() {
            return browseTime;
        }

        public String getBookVideo() {
            return bookVideo;
        }
    }
}
