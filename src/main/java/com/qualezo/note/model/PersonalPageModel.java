/*
 * Groups app-API calls about another user: paged activity, friend remarks, removing or requesting
 * a friend, and books shared between friends. Every method builds one RequestParams with POST_JSON
 * on BASE_APP_API, attaches its named parameters, a reply bean class and the caller's
 * IResponseView, then calls request(). No fields are kept, so the methods are independent and can
 * be called in any order.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupSharedBooksBean;
import com.qualezo.note.bean.PersonalDynamicBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class PersonalPageModel extends BaseModel {


    /**
     * 根据用户id分页查询动态
     */

    public void getDynamic(String id, String page, String limit, IResponseView iResponseView) {
        // page and limit are passed as strings straight from the caller, so paging such as page
        // "2" with limit "10" is worked out by the server, not here.
        RequestParams requestParams = new RequestParams();
        requestParams.setUrl(GlobalUrl.API_GET_DYNAMIC_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .addParams("page", page)  // 页码
                .addParams("limit", limit) // 个数
                .setOnResponseClass(PersonalDynamicBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 备注好友
     */
    public void updateRemarks(String friendId, String remarks, IResponseView iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_UPDATE_REMARKS).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("friendId", friendId)
                .addParams("remarks", remarks)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }
    /**
     * 删除好友
     */
    public void deleteFriend(String friendId, IResponseView iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_DELETE_FRIEND).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }
    /**
     * 添加好友
     */
    public void addContact(String sartUserId, IResponseView iResponseView) {
        // Only the target user id varies; explain and remarks are both fixed to the same
        // friend-request text, so the caller cannot set them.
        new RequestParams().setUrl(GlobalUrl.API_ADD_CONTACT).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("userId", sartUserId)
                .addParams("explain", "申请成为好友")
                .addParams("remarks", "申请成为好友")
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponseView).request();
    }


    /**
     * 获取好友共享的笔记
     */
    public void getFriendSharedNoteBook(String id, IResponseView<GroupSharedBooksBean> iResponseView) {
        // The id argument is sent under the key friendId, and the view is typed to
        // GroupSharedBooksBean to match the reply class set in the chain.
        RequestParams params = new RequestParams();
        params.setUrl(GlobalUrl.API_GET_GROUP_MEMBER_SHARE_NOTE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", id)
                .setOnResponseClass(GroupSharedBooksBean.class)
                .setOnResponse(iResponseView)
                .request();

    }

    /**
     * 添加用户分享给好友的笔记
     */


    public void addFriendSharedNoteBook(String id, String bookId, String friendId, IResponseView<BaseStringBean> iResponseView) {
        RequestParams params = new RequestParams();
        // The first argument is sent as groupId, bookId and friendId go out as given, and type is
        // fixed at 5, so every call through this method carries that same value.
        params.setUrl(GlobalUrl.API_ADD_GROUP_SHARE_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", id)
                .addParams("bookId", bookId)
                .addParams("friendId", friendId)
                .addParams("type", 5)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

}
