/*
 * Response listing members, each DataBean holding a friendId, a name and a friendIcon. It has the
 * same three fields as GroupInfoBean.TeamUserBean but is not Parcelable and has no setters.
 */
package com.qualezo.note.bean;

import java.util.List;

public class MemberListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String friendId;
        private String name;
        private String friendIcon;

        public String getFriendId() {
            return friendId;
        }

        public String getName() {
            return name;
        }

        public String getFriendIcon() {
            return friendIcon;
        }
    }
}
