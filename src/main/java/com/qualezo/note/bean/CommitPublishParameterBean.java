/*
 * Write-only request payload for a publish: a bookId, a list of pageIds and a list of GroupBean,
 * each pairing a groupId with a memberId. The lists are kept by reference, and with no getters the
 * fields can only be read by reflection.
 */
package com.qualezo.note.bean;

import java.util.List;

public class CommitPublishParameterBean {

    private List<String> pageIds;
    private String bookId;
    private List<GroupBean> groups;

    public void setPageIds(List<String> pageIds) {
        this.pageIds = pageIds;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    public static class GroupBean {
        private String groupId;
        private String memberId;

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
