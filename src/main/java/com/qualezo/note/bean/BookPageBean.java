/*
 * Write-only request payload describing pages: a list of BookPage, each with a pageId, a bookId
 * and a list of Frame, and each Frame holds an areaValue string plus int pageType and areaType.
 * Every setter stores the given list by reference, so items added to a list after it is set still
 * appear in the payload. There are no getters, so the fields can only be read by reflection.
 */
package com.qualezo.note.bean;

import java.util.List;

public class BookPageBean {

    private List<BookPage> bookPageList;

    public void setBookPageList(List<BookPage> bookPageList) {
        this.bookPageList = bookPageList;
    }

    public static class BookPage {
        private String pageId;
        private String bookId;
        private List<Frame> frameList;

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setFrameList(List<Frame> frameList) {
            this.frameList = frameList;
        }
    }

    public static class Frame {
        private String areaValue;
        private int pageType;
        private int areaType;

        public void setAreaValue(String areaValue) {
            this.areaValue = areaValue;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }
    }
}
