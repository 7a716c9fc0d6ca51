/*
 * Response whose data is a list of UserGroupBean entries, the same shape as FriendJoinTeamBean.
 */
package com.qualezo.note.bean;

import java.util.List;

public class MyTeamBean extends BaseBean {

    private List<UserGroupBean> data;

    public List<UserGroupBean> getData() {
        return data;
    }
}
