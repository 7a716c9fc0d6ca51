/*
 * Response whose DataBean holds two lists, one of BookCollectionBean and one of
 * TextbookCollectionBean. BookCollectionBean carries a book's id, name, cover and int type, plus
 * friend, group, isSealed, exercise and ip strings; only its cover can be changed after it is
 * filled. TextbookCollectionBean carries a book id, a name, a browse time and a list of
 * NoteTeaMaterialBean.DataBean, and its list getter never returns null. GroupSharedBooksBean
 * reuses BookCollectionBean for its own entries.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class CloudBookBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list is null when absent, because these getters apply no null default, unlike
         * TextbookCollectionBean.getData.
         */
        private List<BookCollectionBean> bookCollection;
        private List<TextbookCollectionBean> textbookCollection;

        public List<BookCollectionBean> getBookCollection() {
            return bookCollection;
        }

        public List<TextbookCollectionBean> getTextbookCollection() {
            return textbookCollection;
        }
    }

    public static class BookCollectionBean {
        private String bookId;
        private String bookName;
        private String cover;
        private int type;
        private String friendId;
        private String friendName;
        private String groupId;
        /**
         * isSealed is a String rather than a boolean, so its value must be compared as text.
         */
        private String isSealed;
        private String exerciseId;
        private String ip;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        /**
         * This is the only setter in this class; it lets the cover value be replaced after the
         * entry is filled while every other field stays read-only.
         */
        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getType() {
            return type;
        }

        public String getFriendId() {
            return friendId;
        }

        public String getFriendName() {
            return friendName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getIsSealed() {
            return isSealed;
        }

        public String getExerciseId() {
            return exerciseId;
        }

        public String getIp() {
            return ip;
        }
    }

    public static class TextbookCollectionBean {
        private String bookId;
        private String bookName;
        private String browseTime;
        private List<NoteTeaMaterialBean.DataBean> data;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBrowseTime() {
            return browseTime;
        }

        /**
         * Returns a new empty ArrayList when data is null, so iteration needs no null check. That
         * empty list is not stored, so items added to it are lost; keep a list with setData
         * instead.
         */
        public List<NoteTeaMaterialBean.DataBean> getData() {
            return data == null ? new ArrayList<>() : data;
        }

        public void setData(List<NoteTeaMaterialBean.DataBean> data) {
            this.data = data;
        }
    }
}
