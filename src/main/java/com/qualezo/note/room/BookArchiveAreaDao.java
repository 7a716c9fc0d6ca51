/*
 * Reads and writes the BookArchiveArea table, keyed by printed book id and page; insertWrap turns
 * a list of page beans into one row per page, with each page's frame list stored as JSON text.
 */
package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.gson.Gson;
import com.qualezo.note.bean.NoteFormMetaBean;

import java.util.List;

@Dao
public interface BookArchiveAreaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookArchiveArea area);

    @Query("SELECT * FROM BookArchiveArea WHERE sBookId = :sBookId AND pageId = :pageId")
    BookArchiveArea getTargetBookArea(String sBookId, int pageId);

    /**
     * Stores each page's frames of the printed book, replacing the stored ones.
     */
    default void insertWrap(String sBookId, List<NoteFormMetaBean.PageBean> pages) {
        if (pages == null) {
            return;
        }
        for (NoteFormMetaBean.PageBean page : pages) {
            BookArchiveArea area = new BookArchiveArea();
            area.sBookId = sBookId;
            area.pageId = page.getPageId();
            area.frame = new Gson().toJson(page.getFrame());
            // Each insert commits on its own, so if a later page fails, the pages already written
            // stay stored.
            insert(area);
        }
    }
}
