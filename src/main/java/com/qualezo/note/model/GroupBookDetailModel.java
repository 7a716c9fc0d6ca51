/*
 * Fetches the pages of a book shared within a team, identified by friendId, groupId and bookId
 * together. It is one JSON POST through RequestParams on the app API base URL, with
 * GroupBookPicBean as the response class for the given view.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.GroupBookPicBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class GroupBookDetailModel extends BaseModel {

    /**
     * 获取团队共享笔记的页面
     */
    public void getGroupBookDetails(String friendId, String groupId, String bookId, IResponseView<GroupBookPicBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_BOOK_DETAILS).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .addParams("groupId", groupId)
                .addParams("bookId", bookId)
                .setOnResponseClass(GroupBookPicBean.class)
                .setOnResponse(iResponseView).request();
    }
}
