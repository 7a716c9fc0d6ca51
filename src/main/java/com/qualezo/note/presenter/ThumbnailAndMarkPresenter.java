/*
 * Loads a book's thumbnail data and bookmark data for ThumbnailAndMarkView, with a local fallback,
 * and deletes point codes from a book. When a fetch succeeds, the view is updated and the result
 * is also serialized to JSON and stored through FileManager under the book id. When a fetch fails,
 * that stored copy is read back and, if it is present and parses, shown as though the request had
 * succeeded. The view receives the failure message only when there is no usable copy. Deletion
 * takes the raw response string and decides success from its code field.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.BookThumbnailBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.model.ThumbnailAndMarkModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.ThumbnailAndMarkView;

import java.util.List;

public class ThumbnailAndMarkPresenter extends BasePresenter<ThumbnailAndMarkView, ThumbnailAndMarkModel> {
    public ThumbnailAndMarkPresenter(ThumbnailAndMarkView mView) {
        super(mView);
    }

    @Override
    public ThumbnailAndMarkModel getModel() {
        return new ThumbnailAndMarkModel();
    }

    public void getThumbnailData(String bookId) {
        mModel.getThumbnailData(bookId, new IResponseView<BookThumbnailBean>() {
            @Override
            public void onSuccess(BookThumbnailBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getThumbnailSuccess(data);
                }
                // The copy is saved even when mView is null, so a result that arrives after the
                // view is gone still refreshes the stored data used on the next failure.
                FileManager.saveBookThumbnail(bookId, GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                // With no view there is nothing to show, so the stored copy is not read at all.
                if (mView == null) return;
                String bookThumbnail = FileManager.getBookThumbnail(bookId);
                // A null or empty string means nothing was stored for this bookId, for example
                // when a book's thumbnails are requested offline before any successful fetch, so
                // the network failure is passed on.
                if (bookThumbnail != null && bookThumbnail.length() > 0) {
                    BookThumbnailBean bookThumbnailBean = GsonUtil.fromJson(bookThumbnail, BookThumbnailBean.class);
                    // A stored string that yields a null bean is handled the same way as having no
                    // stored copy.
                    if (bookThumbnailBean != null) {
                        mView.getThumbnailSuccess(bookThumbnailBean);
                    } else {
                        // The view receives the network errorMsg and nothing about the stored
                        // copy.
                        mView.getThumbnailFailure(errorMsg);
                    }
                } else {
                    mView.getThumbnailFailure(errorMsg);
                }
            }
        });
    }

    public void getMarkData(String bookId) {
        mModel.getMarkData(bookId, new IResponseView<BookMarkBean>() {
            @Override
            public void onSuccess(BookMarkBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getMarkSuccess(data);
                }
                // Bookmark data is stored the same way as thumbnails on success, but through
                // saveBookMark instead of saveBookThumbnail.
                FileManager.saveBookMark(bookId, GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView == null) return;
                // This falls back to the stored bookmark JSON with the same empty and null checks
                // as for thumbnails.
                String bookMark = FileManager.getBookMark(bookId);
                if (bookMark != null && bookMark.length() > 0) {
                    BookMarkBean bookMarkBean = GsonUtil.fromJson(bookMark, BookMarkBean.class);
                    if (bookMarkBean != null) {
                        mView.getMarkSuccess(bookMarkBean);
                    } else {
                        mView.getMarkFailure(errorMsg);
                    }
                } else {
                    mView.getMarkFailure(errorMsg);
                }
            }
        });
    }

    /**
     * guidArray and bookId go to the model as given, and the stored thumbnail and bookmark copies
     * are not touched here.
     */
    public void deletedPointCode(List<String> guidArray, String bookId) {
        mModel.deletedPointCode(guidArray, bookId, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                HLog.e("删除成功：" + response);
                // The response is logged before this check, so it is logged even when no view is
                // attached.
                if (mView == null) return;
                BaseBean baseBean = GsonUtil.fromJson(response, BaseBean.class);
                // Only code 200 counts as a completed delete; any other code passes the server's
                // message to the view.
                if (baseBean.getCode() == 200) {
                    mView.deletedPointCodeSuccess();
                } else {
                    mView.deletedPointCodeFailure(baseBean.getMessage());
                }
            }

            // Transport errors and failures produce no log; they are reported to the view as failures.
            @Override
            public void onError(String error, String responseBody) {
                if (mView == null) return;
                mView.deletedPointCodeFailure(error);
            }

            @Override
            public void onFailure(Throwable t) {
                if (mView == null) return;
                mView.deletedPointCodeFailure(t.getMessage());
            }
        }, mContext);
    }
}
