/*
 * Response carrying one DataBean of book details: a user icon and name, a createDate string,
 * exercisePage and pageTotal numbers, and read, like and comment counts. The int fields read 0 and
 * the strings null when the response leaves them out, except the name.
 */
package com.qualezo.note.bean;

public class BookInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userIcon;
        private String userName;
        private String createDate;
        private int exercisePage;
        private int pageTotal;
        private int readNum;
        private int likesNum;
        private int commentsNum;

        public String getUserIcon() {
            return userIcon;
        }

        /**
         * Unlike the other getters, this maps a null name to the empty string, so callers can
         * display it without a null check.
         */
        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getExercisePage() {
            return exercisePage;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getLikesNum() {
            return likesNum;
        }

        public int getCommentsNum() {
            return commentsNum;
        }
    }
}
