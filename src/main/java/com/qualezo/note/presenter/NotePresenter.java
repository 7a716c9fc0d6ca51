/*
 * Drives the notebook list screen by passing each request to NoteModel and relaying the reply to
 * NoteView. The requests cover paper formats, the cloud book list, a book's teaching materials,
 * and creating a book from a scanned code, renaming, sealing and deleting. Each callback runs the
 * base IResponseView handling first and then checks mView for null, so a reply that arrives while
 * no view is held is dropped. A successful create-by-code is followed by a fresh cloud book fetch,
 * so the list shows the new book without a separate call.
 */
package com.qualezo.note.presenter;

import android.text.TextUtils;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteBookBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.model.NoteModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.NoteView;

/**
 * Notebook list: paper formats, cloud books, textbook materials, and rename/seal/delete/create.
 */
public class NotePresenter extends BasePresenter<NoteView, NoteModel> {

    public NotePresenter(NoteView mView) {
        super(mView);
    }

    @Override
    public NoteModel getModel() {
        // Returns a new NoteModel on every call; the request methods below reach the network only
        // through mModel.
        return new NoteModel();
    }

    /**
     * 所有笔记本的版式；失败时用本地已存的版式
     */
    public void getAllBookInfo() {
        mModel.getAllBookInfo(new IResponseView<NoteBookBean>() {
            @Override
            public void onSuccess(NoteBookBean data) {
                super.onSuccess(data);
                // Both view calls get the same reply, in this order: the whole bean first, then
                // its data payload.
                if (mView == null) return;
                mView.getAllBookMetaDataSuccess(data);
                mView.getAllNoteFormMetaSuccess(data.getData());
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // On failure the view is told to fall back to formats already stored locally, and
                // errorMsg is not passed on.
                if (mView != null) mView.loadFromDatabase();
            }
        });
    }

    /**
     * needReloadNoteBook is not used here; it is handed unchanged to the view on success, and the
     * view decides whether to reload notebooks. toCodeCreatBook always passes false.
     */
    public void getCloudBookInfo(boolean needReloadNoteBook) {
        mModel.getCloudBookInfo(new IResponseView<CloudBookBean>() {
            @Override
            public void onSuccess(CloudBookBean data) {
                super.onSuccess(data);
                if (mView != null) mView.getCloudBookSuccess(data, needReloadNoteBook);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) mView.getCloudBookFailure(errorMsg);
            }
        });
    }

    /**
     * 扫教材码建笔记本；未输入名称时用教材名
     */
    public void toCodeCreatBook(QRBean qrBean, String bookName) {
        // An empty or null bookName falls back to the scanned material's name: bookName "" with
        // material name "Algebra" sends "Algebra".
        String name = TextUtils.isEmpty(bookName) ? qrBean.getMaterialsName() : bookName;
        mModel.toCodeCreatBook(new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                // With no view held the success is dropped, so the follow-up refresh below is
                // skipped too.
                if (mView == null) return;
                mView.getCodeCreatBookSuccess();
                // Refreshes the cloud list so the new book appears; false tells the view not to
                // reload notebooks afterwards.
                getCloudBookInfo(false);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // The failure goes through ToastUtil rather than the view and has no mView check,
                // so it is shown whether or not a view is held.
                ToastUtil.showToast(errorMsg);
            }
        }, qrBean.getEditionId(), name, qrBean.getCode());
    }

    public void getNoteTeaMaterial(String bookId) {
        mModel.getNoteTeaMaterial(bookId, new IResponseView<NoteTeaMaterialBean>() {
            @Override
            public void onSuccess(NoteTeaMaterialBean data) {
                super.onSuccess(data);
                // bookId is captured from the call and sent back with the data so the view knows
                // which book the materials belong to.
                if (mView != null) mView.getNoteTeaMaterialSuccess(data, bookId);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) mView.getNoteTeaMaterialFailure(errorMsg);
            }
        });
    }

    /**
     * Rename, seal and delete follow one pattern: the reply bean goes to the view's success method
     * and the error text to its failure method.
     */
    public void renameBook(String bookId, String bookName) {
        mModel.renameBook(bookId, bookName, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) mView.renameBookSuccess(data);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) mView.renameBookFailure(errorMsg);
            }
        });
    }

    public void sealedBook(String bookId) {
        mModel.sealedBook(bookId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) mView.sealedBookSuccess(data);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) mView.sealedBookFailure(errorMsg);
            }
        });
    }

    /**
     * type is passed to the model unchanged; its meaning is set by NoteModel and the server.
     */
    public void deleteBook(String bookId, int type) {
        mModel.deleteBook(bookId, type, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) mView.deleteBookSuccess(data);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) mView.deleteBookFailure(errorMsg);
            }
        });
    }
}
