/*
 * Room data access for the stroke records of a page, kept as rows with generated ids. insert
 * always adds a row. The insertWrapper overloads first delete rows with the same book, page and
 * codeId, then store the bean's text as JSON. Reads and page-wide deletes match on book and page.
 */
package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.google.gson.Gson;
import com.qualezo.note.bean.BookPointDrawDotBean;

import java.util.List;

@Dao
public interface MyBookPageInfoDao {

    /**
     * No conflict strategy is given: the id is generated, so rows that repeat every other column
     * are all kept.
     */
    @Insert
    void insert(MyBookPageInfo info);

    @Query("SELECT * FROM MyBookPageInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    List<MyBookPageInfo> getBookPageInfoWithSBookIdAndPageId(String sBookId, String pageId);

    @Query("DELETE FROM MyBookPageInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    void deleteWithSBookIdAndPageId(String sBookId, String pageId);

    @Query("DELETE FROM MyBookPageInfo WHERE sBookId = :sBookId AND pageId = :pageId AND codeId = :codeId")
    void deleteWithCodeId(String sBookId, String pageId, String codeId);

    /**
     * A record replaces the stored one with the same codeId; one without codeId is added.
     */
    default void insertWrapper(String sBookId, String pageId, BookPointDrawDotBean.DataBean bean) {
        // Runs in its own transaction before the insert, not in a transaction shared with it.
        deleteWithCodeId(sBookId, pageId, bean.getCodeIdStr());
        MyBookPageInfo info = new MyBookPageInfo();
        info.sBookId = sBookId;
        info.pageId = pageId;
        info.codeId = bean.getCodeIdStr();
        // Gson serialises the bean's text into the JSON string kept in the text column.
        info.text = new Gson().toJson(bean.getText());
        insert(info);
    }

    /**
     * Beans are stored one by one in list order; an empty list stores nothing.
     */
    default void insertWrapper(String sBookId, String pageId, List<BookPointDrawDotBean.DataBean> beans) {
        for (BookPointDrawDotBean.DataBean bean : beans) {
            insertWrapper(sBookId, pageId, bean);
        }
    }
}
