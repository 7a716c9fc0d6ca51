/*
 * Read-only description of a book form: a bookId, a printingId and a qrCode, an int width and
 * height, and a list of PageBean, where each PageBean has an int pageId and a list of
 * NoteFormMetaPageFrameBean. It does not extend BaseBean and is used as the element type of
 * NoteBookBean's list.
 */
package com.qualezo.note.bean;

import java.util.List;

public class NoteFormMetaBean {

    private String bookId;
    private String printingId;
    private String qrCode;
    private int width;
    private int height;
    private List<PageBean> page;

    public String getBookId() {
        return bookId;
    }

    public String getPrintingId() {
        return printingId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<PageBean> getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * pageId is an int here, while BookPageBean and BookMarkBean use String page ids, so
         * matching them needs a string conversion.
         */
        private int pageId;
        private List<NoteFormMetaPageFrameBean> frame;

        public int getPageId() {
            return pageId;
        }

        public List<NoteFormMetaPageFrameBean> getFrame() {
            return frame;
        }
    }
}
