/*
 * Sends group-membership and group-creation requests through the NetUtils singleton rather than
 * RequestParams: each method joins GlobalUrl.BASE_URL with an endpoint path and posts a
 * caller-built parameter string, passing the callback and Context along.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;

public class SelectContactModel extends BaseModel {

    /**
     * 添加组内成员
     */
    public void addGroupPeople(String paramsStr, IRequestCallback requestCallback, Context context) {
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_ADD_GROUP_PEOPLE;
        NetUtils.getInstance().post(url, paramsStr, requestCallback, context);
    }

    /**
     * 创建群聊
     */
    public void createGroupCat(String paramsStr,IRequestCallback requestCallback, Context context) {
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_CREATE_GROUP_CAT  ;
        NetUtils.getInstance().post(url, paramsStr, requestCallback, context);
    }

}
