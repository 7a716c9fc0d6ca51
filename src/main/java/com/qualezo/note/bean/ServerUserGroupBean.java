/*
 * Response wrapper whose data payload is a single UserGroupBean, exposed read-only.
 */
package com.qualezo.note.bean;

public class ServerUserGroupBean extends BaseBean {

    private UserGroupBean data;

    public UserGroupBean getData() {
        return data;
    }
}
