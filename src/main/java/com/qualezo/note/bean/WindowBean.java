/*
 * Holds one page of a paged listing: the counters pages, size, total and current, plus a list of
 * RecordsBean entries. Each record has string ids for the user, student, teacher, group, page,
 * task and exercise, a long id and an int bookId. It also has image references with width and
 * height, a send time string, the original message text, and int counts and state fields for
 * likes, collections and topping. Every type here is Serializable and has no setters. Strings fall
 * back to "" and the record list to an empty list.
 */
package com.qualezo.note.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WindowBean extends BaseBean implements Serializable {

    private DataBean data;

    /**
     * A missing payload returns a new empty DataBean, so every counter reads 0 and getRecords
     * returns an empty list.
     */
    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public static class DataBean implements Serializable {

        private int pages;
        private int size;
        private int total;
        private int current;
        /**
         * This field is package-private rather than private, so other classes in this package can
         * read it directly and see null where getRecords would return an empty list.
         */
        List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        /**
         * When records is missing, a new list is made on each call, and items added to it are
         * lost.
         */
        public List<RecordsBean> getRecords() {
            if (records == null) {
                return new ArrayList<>();

            }
            return records;
        }
    }

    public static class RecordsBean implements Serializable {

        /**
         * Both dimensions read 0 when unset, like every int field in this record.
         */
        private int height;
        private String studentId;
        private int isTopping;
        private String teacherId;
        private String userName;
        private int collectionsNum;
        private int isCollections;
        /**
         * id is a primitive long, so an unset id reads as 0 and cannot be told apart from a real
         * 0.
         */
        private long id;
        private String userIcon;
        private String groupId;
        private int width;
        private String pageId;
        /**
         * bookId is an int while studentId, pageId and the other named ids here are strings, so
         * comparing it with those needs a conversion.
         */
        private int bookId;
        private String originalMsg;
        private int isLike;
        private String userId;
        private String sendTime;
        private String taskId;
        private String msgIcon;
        private String groupName;
        private int likesNum;
        private String exerciseId;

        public int getLikesNum() {
            return likesNum;
        }

        public String getExerciseId() {
            if (exerciseId == null) {
                return "";

            }
            return exerciseId;
        }

        public int getIsLike() {
            return isLike;
        }

        public String getOriginalMsg() {
            if (originalMsg == null) {
                return "";

            }
            return originalMsg;
        }

        public int getCollectionsNum() {
            return collectionsNum;
        }

        public String getGroupId() {
            if (groupId == null) {
                return "";

            }
            return groupId;
        }

        public String getMsgIcon() {
            if (msgIcon == null) {
                return "";

            }
            return msgIcon;
        }

        public String getUserName() {
            if (userName == null) {
                return "";

            }
            return userName;
        }

        public String getPageId() {
            if (pageId == null) {
                return "";

            }
            return pageId;
        }

        public String getUserId() {
            if (userId == null) {
                return "";

            }
            return userId;
        }

        public String getSendTime() {
            if (sendTime == null) {
                return "";

            }
            return sendTime;
        }

        public int getBookId() {
            return bookId;
        }

        public String getStudentId() {
            if (studentId == null) {
                return "";

            }
            return studentId;
        }

        public int getIsTopping() {
            return isTopping;
        }

        public String getGroupName() {
            if (groupName == null) {
                return "";

            }
            return groupName;
        }

        public String getTeacherId() {
            if (teacherId == null) {
                return "";

            }
            return teacherId;
        }

        public int getWidth() {
            return width;
        }

        public long getId() {
            return id;
        }

        public String getUserIcon() {
            if (userIcon == null) {
                return "";

            }
            return userIcon;
        }

        public String getTaskId() {
            if (taskId == null) {
                return "";

            }
            return taskId;
        }

        public int getHeight() {
            return height;
        }

        public int getIsCollections() {
            return isCollections;
        }

    }
}
