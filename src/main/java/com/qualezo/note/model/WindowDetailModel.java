/*
 * Covers a single task item: fetching it and its comments, adding a comment, pinning, deleting,
 * favouriting, liking, removing a favourite, reading a page's point-code data and loading class
 * info for the current group. Each method builds one RequestParams with POST_JSON on BASE_APP_API,
 * attaches its arguments as named parameters, names a reply bean class and passes the caller's
 * IResponseView to request(). No fields are held; the only outside state read is the current group
 * id in UserManager.
 */
package com.qualezo.note.model;

import android.text.TextUtils;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BookPointCodeBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WindowDetailCommentBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.HLog;

public class WindowDetailModel extends BaseModel {


    /**
     * 获取单条任务详情
     */
    public void getWindowDetailData(String id, String msgId,int type,IResponseView iResponseView) {
        // Both ids are sent as strings and type as an int; the reply is typed as WindowDetailBean.
        new RequestParams().setUrl(GlobalUrl.API_GET_WINDOW_DETAIL1)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .addParams("id", id)
                .addParams("type", type)
                .setOnResponseClass(WindowDetailBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 根据任务id获取任务评论列表
     */
    public void getWindowDetailCommentData(long msgId, String page, String limit, IResponseView iResponseView) {
        // msgId is a long here, so it is sent as a number, while page and limit stay strings
        // exactly as the caller gives them.
        new RequestParams().setUrl(GlobalUrl.API_GET_WINDOW_COMMENT_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(WindowDetailCommentBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 新增评论
     */
    public void addWindowDetailCommentData(String msgId, String commentContent, String parentId, IResponseView iResponseView) {
        // Long.parseLong turns msgId into a number before any request is sent; a null, empty or
        // non-numeric id such as "12a" throws NumberFormatException and no request goes out.
        // parentId is passed through as given.
        new RequestParams().setUrl(GlobalUrl.API_ADD_WINDOW_COMMENT_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", Long.parseLong(msgId))
                .addParams("commentContent", commentContent)
                .addParams("parentId", parentId)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 置顶
     */
    public void topWindowData(String taskId,IResponseView iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_TOP_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponseView).request();
    }
    /**
     * 删除任务
     */
    public void deleteTask(String taskId, IResponseView iResponseView) {
        // Reuses the API_PUBLISH_TASK endpoint with taskId and type fixed at 0; the reply is typed
        // as BaseBooleanBean.
        new RequestParams().setUrl(GlobalUrl.API_PUBLISH_TASK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .addParams("type", 0)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 收藏
     */
    public void collectionWindowData(String msgId,IResponseView iResponseView) {
        // Writes the id at error log level before sending; the request itself is not affected by
        // this line.
        HLog.e( "msgId:"+msgId);
        new RequestParams().setUrl(GlobalUrl.API_COLLECTION_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 任务点赞/取消点赞
     */
    public void likeWindowData(String msgId,IResponseView iResponseView) {
        // No direction flag is sent, only msgId, so whether a call likes or unlikes is left to the
        // server.
        new RequestParams().setUrl(GlobalUrl.API_LIKE_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponseView).request();
    }


    /**
     * 删除收藏的任务
     */
    public void deleteCollect(String id,IResponseView iResponseView) {
        // The id argument is sent under the key recordId, not msgId.
        new RequestParams().setUrl(GlobalUrl.API_DELETE_COLLECT).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("recordId",id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 获取笔记页面的点码信息
     */
    public void getBookPointCode(String pageId,String bookId,String studentId,String orders,IResponseView iResponseView) {
        // type is fixed to the string "1"; the other four values pass through unchecked, with
        // orders sent as a string.
        new RequestParams().setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId",pageId)
                .addParams("bookId",bookId)
                .addParams("orders",orders)
                .addParams("type","1")
                .addParams("studentId" , studentId)
                .setOnResponseClass(BookPointCodeBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 根据当前群组id获取班级信息，无当前群组时不请求
     */

    public void getGroupInfo(IResponseView iResponseView) {
        // Reads the current group id from UserManager at call time, so the request follows
        // whichever group is current at that moment.
        String currentGroupId = UserManager.getCurrentGroupId();
        // TextUtils.isEmpty is true for both null and "", so in either case the method returns
        // without a request and the view is never called back.
        if(TextUtils.isEmpty(currentGroupId)){
            return;
        }

        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_INFO).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId",currentGroupId)
                .setOnResponseClass(GroupInfoBean.class)
                .setOnResponse(iResponseView).request();
    }

}
