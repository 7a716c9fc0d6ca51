/*
 * Runs BookLibraryDao against an empty in-memory Room AppDatabase under Robolectric. Each test
 * builds the database in open and closes it in close. Rows go in through insertWrap; the tests
 * check lookups by book ID and page, repeat inserts and updateWrap.
 */
package com.qualezo.note.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The book library that tells the pen's pages apart, through the shipped BookLibraryDao_Impl. */
@RunWith(RobolectricTestRunner.class)
public class BookLibraryDaoTest {
    private AppDatabase db;
    private BookLibraryDao dao;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.bookLibraryDao();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void pageRangeFindsTheBookInclusively() {
        dao.insertWrap(new BookLibrary("b1", "p1", 5, 10, 20, "qr", "ip", 100, 80));
        // Book 5 covers pages 10 to 20, so both ends match. Page 21 gives null, and so does book 6
        // even at page 15, which is in range.
        assertEquals("b1", dao.getTargetBookLibrary(5, 10).sBookId);
        assertEquals("b1", dao.getTargetBookLibrary(5, 20).sBookId);
        assertNull(dao.getTargetBookLibrary(5, 21));
        assertNull(dao.getTargetBookLibrary(6, 15));
        // Page 9 lies just below the range, so it counts as not supported; page 15 lies inside it.
        assertTrue(dao.notSupportedBook(5, 9));
        assertFalse(dao.notSupportedBook(5, 15));
    }

    @Test
    public void insertWrapKeepsTheFirstRowAndUpdateWrapChangesOnlyIp() {
        dao.insertWrap(new BookLibrary("b1", "p1", 5, 10, 20, "qr", "ip1", 100, 80));
        // This has the same sBookId but every other field differs, yet one row remains and
        // printingId stays p1.
        dao.insertWrap(new BookLibrary("b1", "p2", 7, 1, 2, "qr2", "ip2", 1, 1));
        assertEquals(1, dao.getAllBookLibrary().size());
        assertEquals("p1", dao.getById("b1").printingId);

        dao.updateWrap("b1", "ip9");
        BookLibrary b = dao.getAllBookLibrary().get(0);
        assertEquals("ip9", b.ip);
        // The untouched fields, bookID and pageIdEnd, keep their first-inserted values.
        assertEquals(5, b.bookID);
        assertEquals(20, b.pageIdEnd);
    }
}
