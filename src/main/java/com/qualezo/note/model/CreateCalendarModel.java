/*
 * Posts a calendar entry by sending the caller's string unchanged through NetUtils to
 * GlobalUrl.BASE_URL plus the publish path, reporting to the given callback.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;

public class CreateCalendarModel extends BaseModel {

    /**
     * 发布日程，body为调用方拼好的JSON
     */
    public void createCalendar(String body, IRequestCallback requestCallback, Context context) {
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_PUBLISH_CALENDAR, body, requestCallback, context);
    }
}
