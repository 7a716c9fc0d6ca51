/*
 * Response whose data is a list of UserGroupBean entries, null when absent.
 */
package com.qualezo.note.bean;

import java.util.List;

public class FriendJoinTeamBean extends BaseBean {

    private List<UserGroupBean> data;

    public List<UserGroupBean> getData() {
        return data;
    }
}
