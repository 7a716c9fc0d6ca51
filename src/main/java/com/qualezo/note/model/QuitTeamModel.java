/*
 * Sends one request to leave a group: quitTeam puts the id under groupId, posts it as JSON to the
 * app API and hands the caller's view, typed to BaseStringBean, as the target for the reply.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class QuitTeamModel extends BaseModel {


    /**
     * 退出群组
     */

    public void quitTeam(String id, IResponseView<BaseStringBean> iResponseView) {
        RequestParams params = new RequestParams();
        params.setUrl(GlobalUrl.API_QUIT_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

}
