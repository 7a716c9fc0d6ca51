/*
 * Callbacks for the drawing screen. They cover loading cloud books, marking books, deleting point
 * codes, uploading eraser data, sealing pages and saving a writing image.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.ShareDataBean;
import com.qualezo.note.room.DrawDot;

import java.util.ArrayList;
import java.util.List;

public interface DrawView extends IBaseView {

    void getNoteCloudBookSuccess(String bookId, NoteCloudBookBean noteCloudBook, boolean preparedNewData);

    void getNoteCloudBookPageSuccess(String bookId, String pageId);

    /**
     * The flags tell the screen whether to rebuild and whether new or old data exists. They arrive
     * alongside the dots to cache for that book and page.
     */
    void refreshMemoryCache(String bookId, String pageId, boolean reBuild, boolean hasNewData, boolean hasOldData, ArrayList<DrawDot> dotArrays);

    void markBookSuccess(boolean mark);

    void markBookFailure(String msg);

    void getNoteCloudBookFailure(String msg);

    void deletedPointCodeSuccess(List<String> dataList);

    void deletedPointCodeFailure(String msg);

    void uploadEraserDataSuccess(BaseBooleanBean baseBooleanBean);

    void uploadEraserDataFailure(String msg);

    void onSealedPageSuccess();

    void saveWriteIconFailure(String errorMsg);

    void saveWriteIconSuccess(ShareDataBean bean);
}
