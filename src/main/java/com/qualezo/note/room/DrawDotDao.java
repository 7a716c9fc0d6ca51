/*
 * Declares the statements on the drawdot table for pen dots: insert, delete by entity or by book
 * and page, clear everything or only uploaded rows, and read one page's rows that are not yet
 * uploaded. insertWrap turns a Dot from the pen library into a DrawDot and stores it through
 * insert.
 */
package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.tqltech.tqlpencomm.bean.Dot;

import java.util.List;

@Dao
public interface DrawDotDao {

    @Insert
    public void insert(DrawDot dot);

    @Delete
    public void delete(DrawDot... dots);

    @Query("DELETE FROM drawdot where bookID = :bookID AND pageID = :pageID")
    public void deleteAllWithBookAndPageID(int bookID, int pageID);

    @Query("DELETE FROM drawdot")
    public void deleteAll();

    @Query("DELETE FROM drawdot where uploaded = 1")
    public void deleteAllUploaded();

    /**
     * Returns only rows with uploaded = 0; rows flagged as uploaded are left for deleteAllUploaded
     * to remove.
     */
    @Query("SELECT * FROM drawdot where bookID = :bookID AND pageID = :pageID AND uploaded = 0")
    public List<DrawDot> getAllWithBookAndPageID(int bookID, int pageID);

    /**
     * The type enum is stored by its ordinal, so reordering that enum's constants changes how
     * earlier rows read back. The literals 1 and false are the same for every dot, and the color
     * goes through getColorString.
     */
    default void insertWrap(Dot dot){
        insert(new DrawDot(
                        dot.Counter,
                        dot.SectionID,
                        dot.OwnerID,
                        dot.BookID,
                        dot.PageID,
                        dot.timelong,
                        dot.x,
                        dot.y,
                        dot.fx,
                        dot.fy,
                        dot.force,
                        dot.type.ordinal(),
                        1,
                        BookPointDBRebuildUtil.getColorString(dot.color),
                        dot.angle,
                        false
                )
        );
    }
}
