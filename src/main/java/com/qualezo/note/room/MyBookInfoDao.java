/*
 * Room data access for page rows keyed by book id and page id. Lookups and deletes match on both
 * keys, or on the book id alone. updateBookMark rewrites only the bookmark flag, and insertWrapper
 * turns a cloud page bean into a row.
 */
package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.qualezo.note.bean.NoteCloudBookBean;

import java.util.List;

@Dao
public interface MyBookInfoDao {

    /**
     * REPLACE makes a second insert with the same sBookId and pageId overwrite the stored row
     * instead of failing, so a page can be stored again on every sync.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyBookInfo info);

    @Query("SELECT * FROM MyBookInfo WHERE sBookId = :sBookId")
    List<MyBookInfo> getAllBookInfoWithSBookId(String sBookId);

    @Query("SELECT * FROM MyBookInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    MyBookInfo getBookInfoWithSBookIdAndPageId(String sBookId, String pageId);

    @Query("DELETE FROM MyBookInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    void deleteWithSBookIdAndPageId(String sBookId, String pageId);

    @Query("UPDATE MyBookInfo SET isBookmark = :isBookmark WHERE sBookId = :sBookId AND pageId = :pageId")
    void updateBookMark(String sBookId, String pageId, int isBookmark);

    /**
     * Copies only the bean's pageId and bookmark flag; any stored row for the same book and page
     * is replaced through insert.
     */
    default void insertWrapper(String sBookId, NoteCloudBookBean.DataBean bean) {
        MyBookInfo info = new MyBookInfo();
        info.sBookId = sBookId;
        info.pageId = bean.getPageId();
        info.isBookmark = bean.getIsBookmark();
        insert(info);
    }
}
