/*
 * Gathers the review screen's calls: fetching a task's detail, pinning it, collecting its page,
 * publishing it, and uploading or deleting spoken comments. Most build a JSON POST through
 * RequestParams on the app API base URL and hand the result to the IResponseView given. The voice
 * upload uses a file POST instead, and pinning is forwarded to another model.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import java.io.File;
import java.util.List;

/**
 * Review screen requests; the stroke requests are WindowVideoModel's, pinning WindowDetailModel's.
 */
public class CommentDetailModel extends WindowVideoModel {

    /**
     * 获取任务详情
     */
    public void getCommentDetailData(String taskId, IResponseView<WindowDetailBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_WINDOW_DETAIL).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .setOnResponseClass(WindowDetailBean.class)
                .setOnResponse(iResponseView).request();
    }

    public void topWindowData(String taskId, IResponseView<BaseBooleanBean> iResponseView) {
        // A new WindowDetailModel serves each call, so the request is exactly the one that model
        // sends.
        new WindowDetailModel().topWindowData(taskId, iResponseView);
    }

    /**
     * 收藏/取消收藏笔记页
     */
    public void collectionData(String bookId, String pageId, IResponseView<BaseBooleanBean> iResponseView) {
        // Keyed by both bookId and pageId, so the same page id under another book is a different
        // target.
        new RequestParams().setUrl(GlobalUrl.API_COLLECT_BOOK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("pageId", pageId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 公开/取消公开任务(type 1；type 0为删除)
     */
    public void publishData(String taskId, IResponseView<BaseBooleanBean> iResponseView) {
        // type is fixed at 1 here, so this method never sends the delete variant.
        new RequestParams().setUrl(GlobalUrl.API_PUBLISH_TASK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .addParams("type", 1)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 上传批语语音
     */
    public void correctingTask1(String taskId, List<File> files, IResponseView<BaseStringBean> iResponseView) {
        // POST_FILE instead of POST_JSON, so taskId travels alongside the files.
        RequestParams params = new RequestParams().setUrl(GlobalUrl.API_CORRECTION_TASK).setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId);
        // Every file is added under the same key "file". Three recordings add "file" three times,
        // and an empty list sends taskId alone.
        for (File file : files) {
            params.addParamFiles("file", file);
        }
        params.setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 删除批语语音
     */
    public void deleteCorrectingVoice(String voiceId, IResponseView<BaseBooleanBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_DELETE_CORRECTION_VOICE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("voiceId", voiceId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponseView).request();
    }
}
