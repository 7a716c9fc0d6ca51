/*
 * Holds a response whose payload is a list of groups. Each group has a name, an icon, an id, an
 * isTeam value and its member users as ContactBean.UserBean entries. Getters on both levels turn a
 * missing string into "" and a missing list into a new empty list, so callers can walk nested
 * values without null checks.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建或加入的群组
 */
public class MyCreateJoinTeamBean extends BaseBean {

    private List<DataBean> data;


    public List<DataBean> getData() {
        if(data==null){
            return new ArrayList<>();
        }
        return data;
    }

    public static class DataBean {

        private String groupName;
        private String icon;
        private String id;
        private Integer isTeam;
        private List<ContactBean.UserBean> userList;

        public String getGroupName() {
            if(groupName==null){
                return "";
            }
            return groupName;
        }


        public String getIcon() {
            if(icon==null){
                return "";
            }
            return icon;
        }

        public String getId() {
            if(id==null){
                return "";
            }
            return id;
        }

        /**
         * Unlike the string getters, this returns null when the value was never set.
         */
        public Integer getIsTeam() {
            return isTeam;
        }

        public List<ContactBean.UserBean> getUserList() {
            if(userList==null){
                return new ArrayList<>();
            }
            return userList;
        }
    }
}
