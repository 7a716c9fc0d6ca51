/*
 * Response wrapper listing announcements, each with an id, a name, content text, a creation time
 * kept as a string, and an integer isTop flag; every field is read-only.
 */
package com.qualezo.note.bean;

import java.util.List;

public class TeamAnnouncementBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String noticeContent;
        private String createTime;
        /**
         * Kept as an int rather than a boolean, so callers compare it against a number.
         */
        private int isTop;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsTop() {
            return isTop;
        }
    }
}
