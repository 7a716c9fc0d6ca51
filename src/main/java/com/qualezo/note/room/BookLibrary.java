/*
 * Room entity for the book_library table, one row per book keyed by sBookId. A row holds the
 * printing id, version number, an inclusive page range, the QR code, height, width and ip. The
 * page range is used by BookLibraryDao to match a page number to a book. BookLibraryPart carries
 * only the key and ip, so an update through it changes only the ip column.
 */
package com.qualezo.note.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "book_library")
public class BookLibrary {

    // 书唯一标识
    //words：书籍id
    @PrimaryKey
    @NonNull
    public String sBookId;

    //印次id
    //words：印次id
    public String printingId;

    //words：书籍版本号
    public int bookID;
    //words：起始页码
    public int pageIdStart;
    //words：中止页码
    public int pageIdEnd;
    //words：链接的二维码
    public String qrCode;
    public int height;
    /**
     * Stays null when the constructor without ip is used.
     */
    public String ip;



    public int width;

    /**
     * Room builds rows from this table; the two constructors differ only in whether ip is given.
     */
    public BookLibrary(String sBookId, String printingId, int bookID, int pageIdStart, int pageIdEnd, String qrCode, String ip, int height, int width) {
        this.sBookId = sBookId;
        this.printingId = printingId;
        this.bookID = bookID;
        this.pageIdStart = pageIdStart;
        this.pageIdEnd = pageIdEnd;
        this.qrCode = qrCode;
        this.ip = ip;
        this.height = height;
        this.width = width;
    }


    /**
     * This constructor leaves ip null.
     */
    public BookLibrary(String sBookId, String printingId, int bookID, int pageIdStart, int pageIdEnd, String qrCode, int height, int width) {
        this.sBookId = sBookId;
        this.printingId = printingId;
        this.bookID = bookID;
        this.pageIdStart = pageIdStart;
        this.pageIdEnd = pageIdEnd;
        this.qrCode = qrCode;
        this.height = height;
        this.width = width;
    }

    @Override
    public String toString() {
        // Unlike the other string fields, ip is printed without quotes.
        return "BookLibrary{" +
                "sBookId='" + sBookId + '\'' +
                ", printingId='" + printingId + '\'' +
                ", bookID=" + bookID +
                ", pageIdStart=" + pageIdStart +
                ", pageIdEnd=" + pageIdEnd +
                ", qrCode='" + qrCode + '\'' +
                ", ip=" + ip +
                ", height=" + height +
                ", width=" + width +
                '}';
    }


    /**
     * The field names match the entity columns, so Room's partial update finds the row by sBookId
     * and writes only ip.
     */
    public static class BookLibraryPart{
        @NonNull
        public String sBookId;

        public String ip;

        public BookLibraryPart(@NonNull String sBookId, String ip) {
            this.sBookId = sBookId;
            this.ip = ip;
        }

    }
}
