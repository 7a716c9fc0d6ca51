/*
 * Response wrapper listing group users, each with an id, a name and a shared flag.
 */
package com.qualezo.note.bean;

import java.util.List;

public class ShareNoteGroupBean extends BaseBean {

    private List<GroupUserBean> data;

    public List<GroupUserBean> getData() {
        return data;
    }

    public static class GroupUserBean {
        private String userId;
        private String name;
        private boolean shared;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public boolean isShared() {
            return shared;
        }

        /**
         * shared is the only field with a setter, so it is the one value callers can change after
         * the list arrives.
         */
        public void setShared(boolean shared) {
            this.shared = shared;
        }
    }
}
