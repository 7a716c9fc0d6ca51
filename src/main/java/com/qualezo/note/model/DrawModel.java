/*
 * Covers the writing screen's network work: loading a book's pages and strokes, marking and
 * sealing pages, deleting strokes, uploading a page image and sending eraser edits. Loads, marks
 * and sealing go through RequestParams as JSON POSTs on the app API base URL, with two calls
 * turning a bean into body fields via addBeanParams. Deletes and uploads instead serialize a map
 * with GsonUtil and post it through NetUtils to GlobalUrl.BASE_URL plus the path. Strokes are
 * fetched either by a data id or by page and order.
 */
package com.qualezo.note.model;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.qualezo.note.bean.BookPageBean;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.SaveBookMarkBean;
import com.qualezo.note.bean.SealedPageDataBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the writing screen. The page loads are tagged bookId + TAG, so leaving a book can
 * cancel them with OkHttpRequest.cancelByTag.
 */
public class DrawModel extends BaseModel {

    /**
     * Suffix of the cancel tag. bookId "42" tags its loads "42DrawModel", so cancelling that tag
     * stops only that book's loads.
     */
    public static final String TAG = "DrawModel";

    /**
     * 获取云笔记的页面列表
     */
    public void getNoteCloudBook(String bookId, IResponseView<NoteCloudBookBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_NOTE_CLOUD_BOOK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setTag(bookId + TAG)
                .addParams("bookId", bookId)
                .setOnResponseClass(NoteCloudBookBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * bookId only builds the tag; the body is the fields of reqBean.
     */
    public void getPointCodeDataId(String bookId, PointCodeDataIdReqBean reqBean, IResponseView<PointCodeDataIdRespBean> iResponseView) {
        addBeanParams(new RequestParams(), reqBean).setUrl(GlobalUrl.API_GET_POINT_CODE_DATA_ID).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setTag(bookId + TAG)
                .setOnResponseClass(PointCodeDataIdRespBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * bookId again only forms the tag; the body holds dataId alone.
     */
    public void getBookPointByCodeId(String bookId, String dataId, IResponseView<BookPointDrawDotBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE_ID).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setTag(bookId + TAG)
                .addParams("dataId", dataId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * type is always the string "1", while orders is sent as given.
     */
    public void getBookPointCode(String bookId, String pageId, int orders, IResponseView<BookPointDrawDotBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setTag(bookId + TAG)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .addParams("orders", orders)
                .addParams("type", "1")
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 添加/取消书签
     */
    public void markBook(String pageId, String bookId, IResponseView<SaveBookMarkBean> iResponseView) {
        // Untagged, like doSealedPage and the NetUtils posts below, so leaving a book does not
        // cancel it.
        new RequestParams().setUrl(GlobalUrl.API_SAVE_BOOK_MARK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .setOnResponseClass(SaveBookMarkBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 封存页面
     */
    public void doSealedPage(BookPageBean bookPageBean, IResponseView<SealedPageDataBean> iResponseView) {
        // Each field Gson writes for bookPageBean becomes a body param. Null fields are skipped,
        // because Gson omits them by default.
        addBeanParams(new RequestParams(), bookPageBean).setUrl(GlobalUrl.API_AUTO_SEALED).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(SealedPageDataBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 删除页面的笔迹
     */
    public void deletedPointCode(List<String> pageIds, String bookId, IRequestCallback requestCallback, Context context) {
        // A plain map gives the body {"pageIds":[...],"bookId":...}; HashMap order is not fixed,
        // which JSON keys do not need.
        Map<String, Object> body = new HashMap<>();
        body.put("pageIds", pageIds);
        body.put("bookId", bookId);
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_DELETED_POINT_CODE, GsonUtil.toJson(body), requestCallback, context);
    }

    /**
     * 上传页面的书写图，图片以Base64提交
     */
    public void saveWriteIcon(String pageId, File file, IRequestCallback requestCallback, Context context) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageId", pageId);
        // The file is decoded to a full Bitmap in memory before encoding, so large images cost
        // that memory. BitmapFactory.decodeFile returns null when the file cannot be decoded.
        body.put("file", ImageLoader.bitmapToBase64(BitmapFactory.decodeFile(file.getPath())));
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_SAVE_WRITE_ICON, GsonUtil.toJson(body), requestCallback, context);
    }

    /**
     * 上传橡皮擦数据：笔迹记录id -> 被擦除的点序号
     */
    public void uploadEraserDataNew(Map<String, List<Integer>> mapCode, IRequestCallback requestCallback, Context context) {
        // The map is the whole body: {"r1":[3,4]} erases points 3 and 4 of record r1.
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_UPDATE_POINT_CODE_DATA, GsonUtil.toJson(mapCode), requestCallback, context);
    }
}
