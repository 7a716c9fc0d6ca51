/*
 * Response holding one DataBean about a group: its id and groupName, an isTeam string and an in
 * flag.
 */
package com.qualezo.note.bean;

public class JoinTeamGetGroupInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String groupName;
        /**
         * isTeam is text here, while GroupInfoBean and MessageGroupInfoBean use a boolean team
         * field, so it must be compared as a string.
         */
        private String isTeam;
        private boolean in;

        public String getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getIsTeam() {
            return isTeam;
        }

        public boolean isIn() {
            return in;
        }
    }
}
