/*
 * Response whose data maps string keys to DataBean entries, each with a name, a userIcon and a
 * UserInfoBean. UserInfoBean holds a team flag, a boxed msgNum and a list of ContactBean.UserBean.
 * Unlike most response beans, these types have setters, so entries can be updated after they are
 * filled. MessageTeamBean wraps a map of this same DataBean type.
 */
package com.qualezo.note.bean;

import java.util.List;
import java.util.Map;

public class MessageGroupInfoBean extends BaseBean {

    /**
     * The map itself is null when absent, and a lookup by an unknown key returns null, so both
     * need checks.
     */
    private Map<String, DataBean> data;

    public Map<String, DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String userIcon;
        private UserInfoBean userInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }
    }

    public static class UserInfoBean {
        private boolean team;
        /**
         * Boxed Integer, so an absent count is null rather than 0, and unboxing it then throws
         * NullPointerException.
         */
        private Integer msgNum;
        private List<ContactBean.UserBean> userList;

        public boolean isTeam() {
            return team;
        }

        public Integer getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(Integer msgNum) {
            this.msgNum = msgNum;
        }

        public List<ContactBean.UserBean> getUserList() {
            return userList;
        }

        public void setUserList(List<ContactBean.UserBean> userList) {
            this.userList = userList;
        }
    }
}
