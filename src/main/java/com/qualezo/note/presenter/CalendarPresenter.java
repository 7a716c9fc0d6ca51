/*
 * Requests one month's per-day schedule from the app API and hands the parsed CalendarServerBean,
 * or only the error message, back to CalendarView. The view comes in through the constructor and
 * is used only from the response callbacks; no model is involved.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.CalendarView;

public class CalendarPresenter extends BasePresenter<CalendarView, BaseModel> {

    public CalendarPresenter(CalendarView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // No model object here: the request is built directly with RequestParams, so getModel
        // supplies null.
        return null;
    }

    /**
     * 某月每天的日程
     */
    public void getCalendarData(String year, String month, boolean refresh) {
        // POSTs year and month as JSON to the calendar endpoint and asks for the reply to be
        // parsed as CalendarServerBean; both strings are sent exactly as the caller passes them.
        new RequestParams().setUrl(GlobalUrl.API_CALENDAR).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("year", year)
                .addParams("month", month)
                .setOnResponseClass(CalendarServerBean.class)
                .setOnResponse(new IResponseView<CalendarServerBean>() {
                    @Override
                    public void onSuccess(CalendarServerBean data) {
                        super.onSuccess(data);
                        // The null check means a reply that arrives while no view is held gets
                        // only the base IResponseView handling.
                        if (mView != null) mView.getDataSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getDataFailure(errorMsg);
                    }
                }).request();
    }
}
