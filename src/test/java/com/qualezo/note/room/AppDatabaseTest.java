/*
 * Exercises AppDatabase through its DAOs, using a fresh in-memory Room instance for each test. The
 * tests cover pen dots, notebooks joined to printed books, page bookmarks, per-page stroke
 * records, archive frames, and clear. The record helper builds a stroke record holding one DrawDot
 * with a chosen alpha, so a replaced record can be told apart from the one it replaced.
 */
package com.qualezo.note.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.google.gson.Gson;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.NoteFormMetaBean;
import com.qualezo.note.bean.NoteFormMetaPageFrameBean;
import com.tqltech.tqlpencomm.bean.Dot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local store of dots, notebooks, pages and archive frames, through AppDatabase and its DAOs. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        // In-memory means each test starts empty. allowMainThreadQueries lets the DAO calls run on
        // the test thread, which Room otherwise refuses.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void penDotsAreKeptPerPageUntilUploaded() {
        // insertWrap converts a pen Dot into a DrawDot row. For example, timelong becomes time,
        // and type PEN_MOVE is stored as 1.
        Dot dot = new Dot();
        dot.BookID = 3;
        dot.PageID = 12;
        dot.timelong = 1_700_000_000_123L;
        dot.x = 40;
        dot.fx = 25;
        dot.force = 300;
        dot.type = Dot.DotType.PEN_MOVE;
        dot.angle = 7;
        db.drawDotDao().insertWrap(dot);
        // This row is built directly through its constructor. The query below returns only one row
        // for book 3, page 12, so this row must not be among them.
        db.drawDotDao().insert(new DrawDot(0, 0, 0, 3, 12, 1L, 1, 1, 0, 0, 300, 0, 1, "#000000", 0, true));

        List<DrawDot> page = db.drawDotDao().getAllWithBookAndPageID(3, 12);
        assertEquals(1, page.size());
        DrawDot read = page.get(0);
        assertEquals(1_700_000_000_123L, read.time);
        assertEquals(40, read.x);
        assertEquals(25, read.fx);
        assertEquals(1, read.type);
        assertEquals(7, read.angle);
        // A dot stored through insertWrap starts as not uploaded.
        assertFalse(read.uploaded);
        // Rows are filtered by page as well as book, so page 13 of the same book is empty.
        assertTrue(db.drawDotDao().getAllWithBookAndPageID(3, 13).isEmpty());
    }

    @Test
    public void cloudBookTakesItsPrintedBookAndIsFoundByExercise() {
        // The printed book for exercise "ex1" has printingId "5.10.20". Its last constructor
        // argument, 891, comes back as the notebook's width.
        db.bookLibraryDao().insertWrap(new BookLibrary("ex1", "5.10.20", 5, 10, 20, "qr", 1275, 891));
        CloudBookBean.BookCollectionBean bean = new Gson().fromJson(
                "{\"bookId\":77,\"exerciseId\":\"ex1\",\"ip\":\"http://img/\",\"isSealed\":\"0\"}", CloudBookBean.BookCollectionBean.class);
        // insertWrap joins the cloud bean to the library row by exerciseId. bookId 77 becomes
        // sBookId "77", and printingId and width are copied from the library row.
        db.myBookDao().insertWrap(bean);

        MyBook book = db.myBookDao().getTargetBookWithExerciseId("ex1");
        assertEquals("77", book.sBookId);
        assertEquals("5.10.20", book.printingId);
        assertEquals(891, book.width);
        // The JSON string "0" for isSealed is stored as the int 0.
        assertEquals(0, book.isSealed);
        assertNull(db.myBookDao().getTargetBookWithExerciseId("ex2"));

        // updateSealed sets isSealed to 1 for sBookId "77".
        db.myBookDao().updateSealed("77");
        assertEquals(1, db.myBookDao().getTargetBookWithSBookId("77").isSealed);
        // Inserting the same bean again still leaves a single book.
        db.myBookDao().insertWrap(bean);
        assertEquals(1, db.myBookDao().getBooks().size());
    }

    @Test
    public void pageBookmarkFlipsOnlyItsOwnPage() {
        NoteCloudBookBean.DataBean page = new Gson().fromJson("{\"pageId\":\"5.10\",\"isBookmark\":0}", NoteCloudBookBean.DataBean.class);
        NoteCloudBookBean.DataBean other = new Gson().fromJson("{\"pageId\":\"5.11\",\"isBookmark\":1}", NoteCloudBookBean.DataBean.class);
        db.myBookInfoDao().insertWrapper("77", page);
        db.myBookInfoDao().insertWrapper("77", other);

        // Only page 5.10 is changed. Page 5.11 keeps its own isBookmark of 1, and both rows
        // remain.
        db.myBookInfoDao().updateBookMark("77", "5.10", 1);
        assertEquals(1, db.myBookInfoDao().getBookInfoWithSBookIdAndPageId("77", "5.10").isBookmark);
        assertEquals(2, db.myBookInfoDao().getAllBookInfoWithSBookId("77").size());

        // Deletion is keyed by both sBookId and pageId.
        db.myBookInfoDao().deleteWithSBookIdAndPageId("77", "5.11");
        assertNull(db.myBookInfoDao().getBookInfoWithSBookIdAndPageId("77", "5.11"));
    }

    @Test
    public void strokeRecordWithTheSameCodeIdReplacesTheStoredOne() {
        // Stores c1 and c2 on page 5.10 and c1 on page 5.11, all with alpha 1.
        db.myBookPageInfoDao().insertWrapper("77", "5.10", Arrays.asList(record("c1", 1), record("c2", 1)));
        db.myBookPageInfoDao().insertWrapper("77", "5.11", record("c1", 1));
        // the eraser's upload stores the same record again with its dots at alpha 0
        db.myBookPageInfoDao().insertWrapper("77", "5.10", record("c1", 0));

        // After the replacement, 5.10 still has two rows: c1 with alpha 0 and c2 with alpha 1. The
        // c1 on 5.11 is untouched.
        List<MyBookPageInfo> infos = db.myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId("77", "5.10");
        assertEquals(2, infos.size());
        for (MyBookPageInfo info : infos) {
            // text holds the record's dots as a JSON array of DrawDot.
            DrawDot[] dots = new Gson().fromJson(info.text, DrawDot[].class);
            assertEquals("c1".equals(info.codeId) ? 0 : 1, dots[0].alpha);
        }
        db.myBookPageInfoDao().deleteWithSBookIdAndPageId("77", "5.10");
        assertTrue(db.myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId("77", "5.10").isEmpty());
        // Deleting page 5.10 leaves the record stored for 5.11.
        assertEquals(1, db.myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId("77", "5.11").size());
    }

    @Test
    public void archiveFramesAreStoredPerPrintedPageAndClearEmptiesAll() {
        // Page 10 carries one frame of width 40, and page 11 carries an empty frame list.
        List<NoteFormMetaBean.PageBean> pages = Arrays.asList(new Gson().fromJson(
                "[{\"pageId\":10,\"frame\":[{\"leftUpX\":10,\"leftUpY\":20,\"width\":40,\"height\":5}]},{\"pageId\":11,\"frame\":[]}]",
                NoteFormMetaBean.PageBean[].class));
        db.bookArchiveAreaDao().insertWrap("ex1", pages);

        // Frames are looked up by exerciseId and printed page id; the frame column holds them as
        // JSON.
        BookArchiveArea area = db.bookArchiveAreaDao().getTargetBookArea("ex1", 10);
        NoteFormMetaPageFrameBean[] frames = new Gson().fromJson(area.frame, NoteFormMetaPageFrameBean[].class);
        assertEquals(40, frames[0].getWidth());
        assertNull(db.bookArchiveAreaDao().getTargetBookArea("ex2", 10));

        // After clear, the archive row stored above is gone.
        db.clear();
        assertNull(db.bookArchiveAreaDao().getTargetBookArea("ex1", 10));
    }

    /**
     * The dot list is mutable, so DAO code that changes the list does not fail on a fixed-size
     * Arrays.asList view.
     */
    private static BookPointDrawDotBean.DataBean record(String codeId, int alpha) {
        BookPointDrawDotBean.DataBean bean = new BookPointDrawDotBean.DataBean();
        bean.setCodeIdStr(codeId);
        DrawDot dot = new DrawDot();
        dot.alpha = alpha;
        bean.setText(new ArrayList<>(Arrays.asList(dot)));
        return bean;
    }
}
