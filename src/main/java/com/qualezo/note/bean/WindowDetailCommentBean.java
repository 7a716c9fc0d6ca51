/*
 * Holds a list of comment entries parsed from a response, each with an id, content, author id,
 * name and icon, parent id and reply name. The list getter and the string getters replace null
 * with an empty value, so callers need no null checks.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class WindowDetailCommentBean extends BaseBean{
    private List<DataBean> data;
    public List<DataBean> getData(){
        // When data is null, each call builds a fresh empty list, so items added to that list are
        // not kept; only a list stored in data persists.
        return data==null?new ArrayList<>():data;
    };

    public static class DataBean{
        private String id;
        private String commentContent;
        private long commentUserId;
        private String parentId;
        private String commentName;
        private String commentIcon;
        private String replyName;

        public long getCommentUserId() {
            return commentUserId;
        }
        public String getCommentName() {
            return commentName==null?"":commentName;
        }
        public String getCommentIcon() {
            return commentIcon==null?"":commentIcon;
        }
        public String getReplyName() {
            return replyName==null?"":replyName;
        }
        public String getId() {
            return id==null?"":id;
        }
        public String getCommentContent() {
            return commentContent==null?"":commentContent;
        }
        public String getParentId(){
            return parentId==null?"":parentId;
        }
    }
}
