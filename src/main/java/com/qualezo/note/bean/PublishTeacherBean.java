/*
 * Holds a response with two lists, groups and groupUsers, which share the GroupUserBean type.
 * GroupUserBean nests itself: its member list holds more GroupUserBean entries, so one entry can
 * carry others below it. Getters map missing lists to new empty lists and most strings to "".
 * setId and setIsSubmit let callers change an entry after parsing.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishTeacherBean extends BaseBean {

    /**
     * This field is public, so code reading it directly can get null and skip the fallback in
     * getData.
     */
    public DataBean data;


    public DataBean getData() {
        if (data == null) {

            return new DataBean();
        }

        return data;
    }

    public static class DataBean {

        private List<GroupUserBean> groups;
        private List<GroupUserBean> groupUsers;


        public List<GroupUserBean> getGroups() {
            if (groups == null) {
                return new ArrayList<>();

            }
            return groups;
        }

        public List<GroupUserBean> getGroupUsers() {
            if (groupUsers == null) {
                return new ArrayList<>();

            }
            return groupUsers;
        }
    }

    public static class GroupUserBean {

        private String id;
        private String groupName;
        private String groupId;
        private String groupIcon;
        private int isSubmit;
        private List<GroupUserBean> member;

        /**
         * Unlike the other string getters here, this returns null when the id is unset.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSubmit(int isSubmit) {
            this.isSubmit = isSubmit;
        }

        public String getGroupName() {
            if (groupName == null) {

                return "";
            }
            return groupName;
        }

        public String getGroupId() {
            if (groupId == null) {

                return "";
            }
            return groupId;
        }

        public List<GroupUserBean> getMember() {
            if (member == null) {
                return new ArrayList<>();

            }
            return member;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public String getGroupIcon() {
            if (groupIcon == null) {

                return "";
            }
            return groupIcon;
        }

    }
}
