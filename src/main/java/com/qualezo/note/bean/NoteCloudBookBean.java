/*
 * Holds a response with a numeric code, a message and a list of note pages. Each page carries ids
 * for the page, task and record, the writeIcon and shrinkIcon references, page counters, a
 * modify_date long and several int state fields. Unlike the BaseBean subclasses in this package,
 * it declares code and message itself. String getters return "" for null, and getData returns an
 * empty list. setIsBookmark is the one setter, so isBookmark is the only page field callers can
 * change after parsing.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class NoteCloudBookBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        if (message == null) {
            return "";

        }
        return message;
    }

    /**
     * When data is missing, a new empty list is returned on each call, and adding to it does not
     * change this bean.
     */
    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public static class DataBean {
        private int isCollection;//是否收藏
        private int isSubmit;//是否提交作业
        private String pageId;
        private int type;
        private int pageTotalNum;//总页
        private int isCorrecting;//是否批改中
        private String writeIcon;
        private int exercisePage;
        private String shrinkIcon;
        private String id;
        private long modify_date;//时间
        /**
         * Its getter is named isWrite rather than getIsWrite, so JavaBeans-style property lookup
         * sees this property as write.
         */
        private boolean isWrite;
        private String taskId;
        private int isBookmark;


        public int getIsCollection() {
            return isCollection;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public String getPageId() {
            if (pageId == null) {
                return "";

            }
            return pageId;
        }

        public int getType() {
            return type;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public int getIsCorrecting() {
            return isCorrecting;
        }

        public String getWriteIcon() {
            if (writeIcon == null) {
                return "";

            }
            return writeIcon;
        }

        public int getExercisePage() {
            return exercisePage;
        }

        public String getShrinkIcon() {
            if (shrinkIcon == null) {
                return "";

            }
            return shrinkIcon;
        }

        public String getId() {
            if (id == null) {
                return "";

            }
            return id;
        }

        public long getModify_date() {
            return modify_date;
        }

        public boolean isWrite() {
            return isWrite;
        }

        public String getTaskId() {
            if (taskId == null) {
                return "";

            }
            return taskId;
        }

        public int getIsBookmark() {
            return isBookmark;
        }

        public void setIsBookmark(int isBookmark) {
            this.isBookmark = isBookmark;
        }

        /**
         * This prints the raw fields, so an unset string shows as null here even though its getter
         * returns "".
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "isCollection=" + isCollection +
                    ", isSubmit=" + isSubmit +
                    ", pageId='" + pageId + '\'' +
                    ", type=" + type +
                    ", pageTotalNum=" + pageTotalNum +
                    ", isCorrecting=" + isCorrecting +
                    ", writeIcon='" + writeIcon + '\'' +
                    ", exercisePage=" + exercisePage +
                    ", shrinkIcon='" + shrinkIcon + '\'' +
                    ", id='" + id + '\'' +
                    ", modify_date=" + modify_date +
                    ", isWrite=" + isWrite +
                    ", taskId='" + taskId + '\'' +
                    ", isBookmark=" + isBookmark +
                    '}';
        }
    }

}
