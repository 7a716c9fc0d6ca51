/*
 * Stores and queries the user's notebooks in MyBook and reads printed-book rows from book_library;
 * insertWrap joins the two by looking up the cloud book's exerciseId as a book_library sBookId
 * before writing.
 */
package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.qualezo.note.bean.CloudBookBean;

import java.util.List;

@Dao
public interface MyBookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyBook book);

    @Query("SELECT * FROM MyBook")
    List<MyBook> getBooks();

    @Query("SELECT * FROM MyBook WHERE sBookId = :sBookId")
    MyBook getTargetBookWithSBookId(String sBookId);

    @Query("SELECT * FROM MyBook WHERE exerciseId = :exerciseId LIMIT 1")
    MyBook getTargetBookWithExerciseId(String exerciseId);

    @Query("UPDATE MyBook SET isSealed = 1 WHERE sBookId = :sBookId")
    void updateSealed(String sBookId);

    @Query("SELECT * FROM book_library WHERE sBookId = :sBookId")
    BookLibrary getBookLibrary(String sBookId);

    /**
     * Writes the cloud book over the stored one; printingId and size come from its printed book.
     */
    default void insertWrap(CloudBookBean.BookCollectionBean bean) {
        MyBook book = new MyBook();
        book.sBookId = bean.getBookId() + "";
        book.exerciseId = bean.getExerciseId();
        book.ip = bean.getIp();
        // Only the exact string "1" seals the book; null or any other value gives 0.
        book.isSealed = "1".equals(bean.getIsSealed()) ? 1 : 0;
        BookLibrary library = getBookLibrary(book.exerciseId);
        // Without a printed book, the new row keeps printingId null and width and height 0, even
        // if the stored row had values, since REPLACE writes the whole row.
        if (library != null) {
            book.printingId = library.printingId;
            book.width = library.width;
            book.height = library.height;
        }
        insert(book);
    }
}
