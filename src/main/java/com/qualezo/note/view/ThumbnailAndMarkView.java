/*
 * Callbacks for a book's marks and thumbnails, and for deleting point codes. Each operation is
 * paired with a failure method that takes an error message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.BookThumbnailBean;

public interface ThumbnailAndMarkView extends IBaseView {

    void deletedPointCodeFailure(String errorMsg);

    void deletedPointCodeSuccess();

    void getMarkFailure(String errorMsg);

    void getMarkSuccess(BookMarkBean bean);

    void getThumbnailFailure(String errorMsg);

    void getThumbnailSuccess(BookThumbnailBean bean);
}
