/*
 * Fetches handwriting for a page in three ways: asking which stroke records to download, loading
 * one record by its id, or loading a page's strokes batch by batch. All three post JSON to the app
 * API and hand a parsed bean to the caller's view on the main thread.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * Stroke requests of a shown page: which stroke records are new, and each record's dots.
 */
public class WindowVideoModel extends BaseModel {

    /**
     * 获取本地缺少或已过期的笔迹记录id
     */
    public void getPointCodeDataId(PointCodeDataIdReqBean reqBean, IResponseView<PointCodeDataIdRespBean> iResponseView) {
        // addBeanParams, inherited from BaseModel, fills the params from reqBean before the URL
        // and method are set; the chain works because each setter returns the same RequestParams.
        addBeanParams(new RequestParams(), reqBean).setUrl(GlobalUrl.API_GET_POINT_CODE_DATA_ID).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(PointCodeDataIdRespBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 根据记录id获取一条笔迹
     */
    public void getBookPointByCodeId(String dataId, IResponseView<BookPointDrawDotBean> iResponseView) {
        // One record id in, and its dots come back as the same bean type getBookPointCode uses, so
        // callers can share the drawing code.
        new RequestParams().setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE_ID).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("dataId", dataId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 分批获取页面的笔迹，orders从1起
     */
    public void getBookPointCode(String pageId, String bookId, String studentId, String orders, IResponseView<BookPointDrawDotBean> iResponseView) {
        // orders is the batch number as a string, and type is fixed at "1" for every call. The
        // five keys go out in insertion order because params is a LinkedHashMap.
        new RequestParams().setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .addParams("orders", orders)
                .addParams("type", "1")
                .addParams("studentId", studentId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponseView).request();
    }
}
