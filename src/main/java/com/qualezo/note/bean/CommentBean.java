/*
 * Response holding a list of submission entries. Each entry has page counters stored as strings,
 * user and group names, a thumbnail, a submit date and time, a task id, and int flags for
 * correcting and read state. Getters map null strings to "" and a null list to a new empty one.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public static class DataBean {
        /**
         * Both page counters stay strings, so callers must parse them before comparing or doing
         * arithmetic.
         */
        private String currentPage;
        private String totalPage;
        private String groupName;
        private String shrinkIcon;
        private String userName;
        private int isCorrecting;
        private String submitDate;
        private String submitTime;
        private int taskId;
        private int isRead;

        public int getTaskId() {
            return taskId;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public String getCurrentPage() {
            return currentPage == null ? "" : currentPage;
        }

        public String getTotalPage() {
            return totalPage == null ? "" : totalPage;
        }

        public int getIsCorrecting() {
            return isCorrecting;
        }

        public String getSubmitDate() {
            return submitDate == null ? "" : submitDate;
        }

        public String getSubmitTime() {
            return submitTime == null ? "" : submitTime;
        }

        public String getShrinkIcon() {
            return shrinkIcon == null ? "" : shrinkIcon;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }
    }
}
