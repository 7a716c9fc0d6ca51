/*
 * Contact list response in which each entry carries friend fields, group fields, a sort key and a
 * member list. Unlike several beans here, it does not extend BaseBean and holds only data. Getters
 * map null strings to "" and null lists to new empty lists that are not stored. A list that was
 * set, however, is returned as is, so changes made to it alter the bean.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class ContactBean {
    /**
     * data : [{"sortLetters":"","friendId":"","name":"","groupIcon":"","convenient":0,"groupId":"","friendIcon":"","listUser":[{"id":"","userIcon":"","userName":""}],"groupName":""}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public static class DataBean {

        private String sortLetters;
        private String friendId;
        private String name;
        private String groupName;
        private String friendIcon;
        private int convenient;

        @Override
        public String toString() {
            // Prints the raw fields, so unset values appear as "null" even though the getters
            // return "". The member list is left out.
            return "DataBean{" +
                    "sortLetters='" + sortLetters + '\'' +
                    ", friendId='" + friendId + '\'' +
                    ", name='" + name + '\'' +
                    ", groupName='" + groupName + '\'' +
                    ", friendIcon='" + friendIcon + '\'' +
                    ", convenient=" + convenient +
                    ", groupIcon='" + groupIcon + '\'' +
                    ", groupId='" + groupId + '\'' +
                    '}';
        }

        /**
         * These two fields sit below toString but are ordinary fields like the rest, and toString
         * does print them.
         */
        private String groupIcon;
        private String groupId;

        private List<UserBean> listUser;

        public String getSortLetters() {
            return sortLetters == null ? "" : sortLetters;
        }

        public String getFriendId() {
            return friendId == null ? "" : friendId;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getFriendIcon() {
            return friendIcon == null ? "" : friendIcon;
        }

        public int getConvenient() {
            return convenient;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public void setFriendId(String friendId) {
            this.friendId = friendId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setFriendIcon(String friendIcon) {
            this.friendIcon = friendIcon;
        }

        public void setConvenient(int convenient) {
            this.convenient = convenient;
        }

        public String getGroupIcon() {
            return groupIcon == null ? "" : groupIcon;
        }

        public void setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
        }

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public List<UserBean> getListUser() {
            // Returns the stored list when one was set, so edits to it change the bean. When the
            // list is null, edits go to a throwaway list and are lost.
            return listUser == null ? new ArrayList<UserBean>() : listUser;
        }

        public void setListUser(List<UserBean> listUser) {
            this.listUser = listUser;
        }
    }

    /**
     * Holds one member of a group entry; every getter maps null to "".
     */
    public static class UserBean {

        private String userName;
        private String id;
        private String userIcon;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        @Override
        public String toString() {
            // Shows raw field values, so a null id prints as "null", not "".
            return "UserBean{" +
                    "userName='" + userName + '\'' +
                    ", id='" + id + '\'' +
                    ", userIcon='" + userIcon + '\'' +
                    '}';
        }
    }
}
