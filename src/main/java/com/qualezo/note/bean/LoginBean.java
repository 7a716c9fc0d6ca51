/*
 * Response holding one Data object of user fields: an id, icon, name, gender and phone, a
 * rongToken, a teamId, a list of UserGroupBean and a VipBean. All of them are read-only here and
 * null when absent, including the userGroups list, so callers check for null before iterating.
 */
package com.qualezo.note.bean;

import java.util.List;

public class LoginBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String userIcon;
        private String name;
        /**
         * gender is a String rather than an enum, so any mapping of its values happens in the
         * caller.
         */
        private String gender;
        private String userPhone;
        private String rongToken;
        private String teamId;
        private List<UserGroupBean> userGroups;
        private VipBean vip;

        public String getId() {
            return id;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getRongToken() {
            return rongToken;
        }

        public String getTeamId() {
            return teamId;
        }

        public List<UserGroupBean> getUserGroups() {
            return userGroups;
        }

        public VipBean getVip() {
            return vip;
        }
    }
}
