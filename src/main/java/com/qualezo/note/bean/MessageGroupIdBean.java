/*
 * Write-only request payload holding a list of DataBean, each pairing an id with a type string.
 * The list is kept by reference, and with no getters the fields can only be read by reflection.
 */
package com.qualezo.note.bean;

import java.util.List;

public class MessageGroupIdBean {

    private List<DataBean> userIds;

    public void setUserIds(List<DataBean> userIds) {
        this.userIds = userIds;
    }

    public static class DataBean {
        private String id;
        private String type;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
