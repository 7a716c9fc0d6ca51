/*
 * Holds a response that lists contact requests. Each entry has the requester's explanation, icon,
 * name, group name, ids, phone and an agree state. Every String getter maps null to "", and
 * getData maps a missing list to an empty one. setIsAgree is the only setter, so isAgree is the
 * one field callers can change on a parsed entry.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新朋友
 */
public class NewContactBean extends BaseBean {

    private List<DataBean> data;

    /**
     * A missing list yields a new empty list on each call, so items added to it are not kept in
     * this bean.
     */
    public List<DataBean> getData() {
        if(data==null){
            return new ArrayList<>();
        }
        return data;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing NewContactBean
     * instance.
     */
    public class DataBean {

        private String applyExplain;
        private String inviteesIcon;
        private String inviteesName;
        private int isAgree;
        private int inviteesType;
        private String inviteesGroupName;
        private String inviteesId;
        private String phone;
        private int id;

        public int getInviteesType() {
            return inviteesType;
        }

        public int getIsAgree() {
            return isAgree;
        }

        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }

        public int getId() {
            return id;
        }

        public String getApplyExplain() {
            if(applyExplain==null){
                return "";
            }
            return applyExplain;
        }

        public String getInviteesIcon() {
            if(inviteesIcon==null){
                return "";
            }
            return inviteesIcon;
        }

        public String getInviteesName() {
            if(inviteesName==null){
                return "";
            }
            return inviteesName;
        }

        public String getInviteesGroupName() {
            if(inviteesGroupName==null){
                return "";
            }
            return inviteesGroupName;
        }

        public String getInviteesId() {
            if(inviteesId==null){
                return "";
            }
            return inviteesId;
        }

        public String getPhone() {
            if(phone==null){
                return "";
            }
            return phone;
        }
    }
}
