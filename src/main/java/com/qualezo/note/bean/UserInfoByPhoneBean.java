/*
 * Holds a response with a list of user entries. Each entry has an id, an icon, a name and a team
 * name, all read as non-null strings, plus a boolean flag. flag has the only setter, so it is the
 * one value callers can toggle on a parsed entry.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class UserInfoByPhoneBean extends BaseBean {
    private List<DataBean> data;

    /**
     * Falls back to a new empty list on each call, and additions to that list are not stored.
     */
    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }

        return data;
    }

    public static class DataBean {
        private String id;
        private String userIcon;
        private String name;
        private String teamName;
        private boolean flag;

        public String getId() {
            if (id == null) {
                return "";
            }
            return id;
        }

        public String getUserIcon() {
            if (userIcon == null) {
                return "";
            }
            return userIcon;
        }

        public String getName() {
            if (name == null) {
                return "";
            }
            return name;
        }

        public String getTeamName() {
            if (teamName == null) {
                return "";
            }
            return teamName;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
