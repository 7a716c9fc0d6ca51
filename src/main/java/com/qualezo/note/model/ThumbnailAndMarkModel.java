/*
 * Each method builds one asynchronous POST_JSON request to the app API whose only parameter is
 * bookId. The server's answer is parsed into the given bean class and reaches the view's onSuccess
 * on the main thread, or onFailure with the HTTP, server or network code.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.BookThumbnailBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * Thumbnails and bookmarks of a book; deleting pages is DrawModel's.
 */
public class ThumbnailAndMarkModel extends DrawModel {

    /**
     * 获取笔记所有页面的缩略图
     */
    public void getThumbnailData(String bookId, IResponseView<BookThumbnailBean> iResponseView) {
        // The method returns at once; the BookThumbnailBean arrives later through iResponseView.
        new RequestParams().setUrl(GlobalUrl.API_GET_THUMBNAIL).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BookThumbnailBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 获取笔记的书签页
     */
    public void getMarkData(String bookId, IResponseView<BookMarkBean> iResponseView) {
        // This has the same shape as getThumbnailData, differing only in the endpoint and the bean
        // the body is parsed into.
        new RequestParams().setUrl(GlobalUrl.API_GET_MARK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BookMarkBean.class)
                .setOnResponse(iResponseView).request();
    }
}
