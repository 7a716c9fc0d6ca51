/*
 * Holds a response payload of DrawDot records for one book and code, plus a flag telling whether
 * more data follows. The ids are stored as strings but can be set and read either as strings or as
 * parsed ints.
 */
package com.qualezo.note.bean;

import com.qualezo.note.room.DrawDot;

import java.util.ArrayList;

public class BookPointDrawDotBean extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        // When no data was set, this returns a fresh empty DataBean that is not stored, so any
        // changes made to it are lost.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bookId;
        private String codeId;
        private String bookSource;
        private boolean nextData;
        private ArrayList<DrawDot> text;

        public boolean isNextData() {
            return nextData;
        }

        public void setNextData(boolean nextData) {
            this.nextData = nextData;
        }

        /**
         * The int and String setters write the same fields, so whichever is called last wins. For
         * example, setCodeId(7) stores "7".
         */
        public void setCodeId(int codeId) {
            this.codeId = String.valueOf(codeId);
        }

        public void setBookId(int bookId) {
            this.bookId = String.valueOf(bookId);
        }

        public void setCodeIdStr(String codeId) {
            this.codeId = codeId;
        }

        public void setBookIdStr(String bookId) {
            this.bookId = bookId;
        }

        public String getCodeIdStr() {
            return codeId;
        }

        /**
         * A null or non-numeric codeId yields 0 instead of throwing. For example, "12" gives 12,
         * while "12a" or null gives 0.
         */
        public int getCodeId() {
            try {
                return Integer.parseInt(codeId);
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Uses the same fallback as getCodeId, so a missing bookId and a real id of 0 look the
         * same.
         */
        public int getBookId() {
            try {
                return Integer.parseInt(bookId);
            } catch (Exception e) {
                return 0;
            }
        }

        public String getBookSource() {
            return bookSource;
        }

        public void setBookSource(String bookSource) {
            this.bookSource = bookSource;
        }

        public ArrayList<DrawDot> getText() {
            // When text is null, this returns a new empty list that is not kept, so items added to
            // it never reach the bean.
            return text == null ? new ArrayList<DrawDot>() : text;
        }

        public void setText(ArrayList<DrawDot> text) {
            this.text = text;
        }

    }
}
