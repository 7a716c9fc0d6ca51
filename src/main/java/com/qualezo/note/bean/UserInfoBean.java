/*
 * Holds a response with one user's icon, name and group name. getData falls back to a new empty
 * DataBean and every getter maps null to "", so a chain such as getData().getName() always yields
 * a non-null string.
 */
package com.qualezo.note.bean;

public class UserInfoBean extends BaseBean {

    private DataBean data;


    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public static class DataBean {

        private String userIcon;
        private String name;
        private String groupName;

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

        public String getGroupName() {
            if (groupName == null) {
                return "";
            }
            return groupName;
        }
    }
}
