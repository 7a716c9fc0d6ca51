/*
 * Callbacks through which note-book data reaches a screen: form metadata, book metadata, cloud
 * books, teaching material, and the results of renaming, sealing and deleting a book. Most results
 * come as a success and failure pair. loadFromDatabase, getAllNoteFormMetaSuccess,
 * getAllBookMetaDataSuccess and getCodeCreatBookSuccess have no failure counterpart here.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteBookBean;
import com.qualezo.note.bean.NoteFormMetaBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;

import java.util.List;

public interface NoteView extends IBaseView {

    void getAllNoteFormMetaSuccess(List<NoteFormMetaBean> itemListBean);

    void getAllBookMetaDataSuccess(NoteBookBean itemListBean);

    void loadFromDatabase();

    void getCloudBookSuccess(CloudBookBean bean, boolean needReloadNoteBook);

    void getCloudBookFailure(String msg);

    void getCodeCreatBookSuccess();

    void getNoteTeaMaterialSuccess(NoteTeaMaterialBean bean, String bookId);

    void getNoteTeaMaterialFailure(String msg);

    void renameBookSuccess(BaseStringBean bean);

    void renameBookFailure(String msg);

    void sealedBookSuccess(BaseStringBean bean);

    void sealedBookFailure(String msg);

    void deleteBookSuccess(BaseStringBean bean);

    void deleteBookFailure(String msg);
}
