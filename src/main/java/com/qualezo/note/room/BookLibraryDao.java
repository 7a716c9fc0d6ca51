/*
 * Room DAO for book_library. insertWrap inserts only when no row has the same sBookId, which
 * avoids the conflict that plain insert hits on an existing key. A page lookup finds the book
 * whose inclusive range contains a page number. A partial update rewrites just the ip column.
 */
package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BookLibraryDao {

    @Insert
    void insert(BookLibrary bookLibrary);

    /**
     * Both ends are inclusive: a range from 100 to 199 matches id 100, 150 and 199; only id is
     * used in the query.
     */
    @Query(value = "select * from book_library where pageIdStart<=:id and pageIdEnd>=:id")
    BookLibrary getTargetBookLibrary(int id, int mapId);

    @Query("select * from book_library")
    List<BookLibrary> getAllBookLibrary();

    @Query("select * from book_library where sBookId=:sBookId")
    BookLibrary getById(String sBookId);

    default void insertWrap(BookLibrary bookLibrary){
        if(getById(bookLibrary.sBookId) == null){
            insert(bookLibrary);
        }
    }

    /**
     * True when no book's page range contains id.
     */
    default boolean notSupportedBook(int id, int pageId) {
        return getTargetBookLibrary(id, pageId) == null;
    }

    @Update ///sBookId作为唯一主键
    void update(BookLibrary bookLibrary);
    @Update(entity = BookLibrary.class)  //sBookId作为唯一主键
    void update(BookLibrary.BookLibraryPart bookLibraryPart);
    /**
     * Updates ip for an existing sBookId; if no row has that key, nothing changes.
     */
    default void updateWrap(String sBookId, String ip) {
        update(new BookLibrary.BookLibraryPart(sBookId, ip));
    }
}
