/*
 * Issues the two calendar-entry requests of a detail screen, both JSON POSTs through RequestParams
 * on the app API base URL. Both are keyed by the same numeric id: one fetches the entry as a
 * CalendarDetailBean, the other deletes it and expects a BaseStringBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CalendarDetailBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class CalendarDetailModel extends BaseModel {

    /**
     * 获取日程详情
     */
    public void getCalendarDetailData(int id, IResponseView<CalendarDetailBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_GET_CALENDAR_DETAIL_BY_ID).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(CalendarDetailBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 删除日程
     */
    public void deleteCalendar(int id, IResponseView<BaseStringBean> iResponseView) {
        // Differs from the fetch only in endpoint and response class, so an id that fetches an
        // entry also names the one deleted.
        new RequestParams().setUrl(GlobalUrl.API_DELETE_CALENDAR_BY_ID).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView).request();
    }
}
