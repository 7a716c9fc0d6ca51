/*
 * Write-only payload pairing a groupId with a list of ids; it has no getters, so its fields can
 * only be read by reflection.
 */
package com.qualezo.note.bean;

import java.util.List;

public class AddGroupPeopleBean {

    private String groupId;
    private List<String> ids;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
