/*
 * Wraps the note-book endpoints of the app API, one method per call. Each method builds a fresh
 * RequestParams through a fluent chain: the endpoint from GlobalUrl, POST_JSON, the BASE_APP_API
 * base, its arguments as named parameters, a bean class for the reply and the caller's
 * IResponseView, then calls request(). The class keeps no fields, so calls share no state and need
 * no particular order.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteBookBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class NoteModel extends BaseModel {

    /**
     * 查询所有笔记列表
     */
    public void getAllBookInfo(IResponseView iResponseView) {
        // Sends no parameters at all, so the endpoint alone decides which books come back; the
        // reply is typed as NoteBookBean.
        new RequestParams().setUrl(GlobalUrl.API_ALL_BOOK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(NoteBookBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 通过教材码创建笔记
     */
    public void toCodeCreatBook(IResponseView iResponseView, String editionId, String bookName, String materialCode) {
        // The three arguments go out unchecked under the keys editionId, bookName and
        // materialCode, so null or empty values reach the server as given; the reply is typed as
        // BaseStringBean.
        new RequestParams().setUrl(GlobalUrl.API_ADD_BOOK).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("editionId", editionId)
                .addParams("bookName", bookName).addParams("materialCode", materialCode)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 查询所有云笔记
     */
    public void getCloudBookInfo(IResponseView iResponseView) {
        // Has the same empty-parameter shape as getAllBookInfo but targets the cloud endpoint,
        // with CloudBookBean as the reply type.
        new RequestParams().setUrl(GlobalUrl.API_CLOUD_BOOK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(CloudBookBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 根据笔记id获取教材信息
     */
    public void getNoteTeaMaterial(String bookId, IResponseView iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_NOTE_TEA_MATERIAL_BY_ID).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("bookId", bookId)
                .setOnResponseClass(NoteTeaMaterialBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 重命名笔记本
     */
    public void renameBook(String bookId, String bookName, IResponseView iResponseView) {
        // bookId and the new bookName travel together as named parameters; nothing here checks the
        // new name before sending.
        new RequestParams().setUrl(GlobalUrl.API_RENAME_BOOK).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("bookId", bookId)
                .addParams("bookName", bookName)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 封存笔记本
     */
    public void sealedBook(String bookId, IResponseView iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_SEALED_BOOK).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("bookId", bookId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }
    /**
     * 删除笔记本
     */
    public void deleteBook(String bookId,int type, IResponseView iResponseView) {
        // type is an int, so it is added as a number rather than a string like bookId; its allowed
        // values are not checked here.
        new RequestParams().setUrl(GlobalUrl.API_DELETE_BOOK).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("bookId", bookId)
                .addParams("type",type)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }
}
