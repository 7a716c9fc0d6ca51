/*
 * Lists the teams and teachers a page can be submitted to, then submits pages to the chosen
 * groups. The lookup goes through RequestParams on the app API base URL. The submit serializes a
 * CommitPublishParameterBean with GsonUtil and posts it through NetUtils to GlobalUrl.BASE_URL
 * plus the path, reporting to a raw IRequestCallback.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.bean.CommitPublishParameterBean;
import com.qualezo.note.bean.PublishTeacherBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.util.GsonUtil;

import java.util.List;

public class CommitPublishModel extends BaseModel {

    /**
     * 获取可提交的团队和老师
     */
    public void getTeacherList(String pageId, String bookId, IResponseView<PublishTeacherBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_TEACHER_LIST).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .setOnResponseClass(PublishTeacherBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 提交作业页面给所选团队
     */
    public void submitTask(List<String> pageIds, String bookId, List<CommitPublishParameterBean.GroupBean> groups, IRequestCallback requestCallback, Context context) {
        // The bean is serialized whole, so pageIds and groups go out as arrays inside one JSON
        // body rather than as separate params.
        CommitPublishParameterBean body = new CommitPublishParameterBean();
        body.setPageIds(pageIds);
        body.setBookId(bookId);
        body.setGroups(groups);
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_SUBMIT_TASK, GsonUtil.toJson(body), requestCallback, context);
    }
}
