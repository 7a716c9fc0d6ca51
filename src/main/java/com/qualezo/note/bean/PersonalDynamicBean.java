/*
 * Holds a user's profile response: the user's icon, name and group, an int convenient, and
 * messages grouped by date. The nesting runs from DataBean to a list of PublicityMsgListBean, one
 * per year, month and day given as strings. Each of those holds a list of MsgListBean entries with
 * a msgIcon, a shrinkIcon and a Long id. Every class implements Serializable, so the whole tree
 * can be serialized. Null strings read as "" and null lists as empty lists.
 */
package com.qualezo.note.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicBean extends BaseBean implements Serializable {

    private DataBean data;

    /**
     * A missing payload returns a new DataBean on each call. Values set through its setters on
     * that fallback are lost, because the next getData call returns another empty one.
     */
    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public static class DataBean implements Serializable {

        private String userIcon;
        private String groupName;
        private String userName;
        private int convenient;
        private List<PublicityMsgListBean> publicityMsgList;

        public String getGroupName() {
            if (groupName == null) {
                return "";
            }
            return groupName;
        }

        public int getConvenient() {
            return convenient;
        }

        public String getUserIcon() {
            if (userIcon == null) {
                return "";

            }
            return userIcon;
        }

        public String getUserName() {
            if (userName == null) {
                return "";

            }
            return userName;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }


        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<PublicityMsgListBean> getPublicityMsgList() {
            if (publicityMsgList == null) {
                return new ArrayList<>();
            }
            return publicityMsgList;
        }

    }

    public static class PublicityMsgListBean implements Serializable {

        private String month;
        /**
         * Year, month and day are kept as strings, so any date arithmetic needs parsing first.
         * Each one reads as "" when unset.
         */
        private String year;
        private String day;
        private List<MsgListBean> msgList;

        public List<MsgListBean> getMsgList() {
            if (msgList == null) {
                return new ArrayList<>();

            }
            return msgList;
        }

        public String getDay() {
            if (day == null) {
                return "";

            }
            return day;
        }

        public String getMonth() {
            if (month == null) {
                return "";

            }
            return month;
        }

        public String getYear() {
            if (year == null) {
                return "";

            }
            return year;
        }


    }

    public static class MsgListBean implements Serializable {

        private String msgIcon;
        private String shrinkIcon;
        private Long id;

        public String getMsgIcon() {
            if (msgIcon == null) {
                return "";

            }
            return msgIcon;
        }

        public String getShrinkIcon() {
            if (shrinkIcon == null) {
                return "";

            }
            return shrinkIcon;
        }

        /**
         * This is a boxed Long, so it is null when the id was never set, and unboxing it to long
         * would throw a NullPointerException.
         */
        public Long getId() {
            return id;
        }
    }
}
