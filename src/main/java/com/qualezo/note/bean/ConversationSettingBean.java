/*
 * Response holding one DataBean of conversation settings: int isTopping and isAlert values plus a
 * name and a userIcon.
 */
package com.qualezo.note.bean;

public class ConversationSettingBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both values are plain ints that read 0 when the response omits them, so an omitted value
         * cannot be told apart from a sent 0.
         */
        private int isTopping;
        private int isAlert;
        private String name;
        private String userIcon;

        public int getIsTopping() {
            return isTopping;
        }

        public int getIsAlert() {
            return isAlert;
        }

        public String getName() {
            return name;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }
}
