/*
 * Sends a calendar-creation request body through CreateCalendarModel and turns the raw JSON reply
 * into a view callback. A parsed code of 200 reports success with the parsed bean, any other code
 * reports the server message, and transport errors or exceptions report their own message.
 */
package com.qualezo.note.presenter;

import android.content.Context;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.model.CreateCalendarModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CreateCalendarView;

/**
 * 创建日历
 */
public class CreateCalendarPresenter extends BasePresenter2<CreateCalendarView, CreateCalendarModel> {

    public CreateCalendarPresenter(CreateCalendarView mView) {
        super(mView);
    }

    @Override
    public CreateCalendarModel getModel() {
        return new CreateCalendarModel();
    }


    public void publishCalendar(String body, Context mContext) {
        HLog.e("上传的数据：" + body);
        mModel.createCalendar(body, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                // The reply is parsed as BaseBean, so only its code and message decide the
                // outcome; for example a reply with code 500 reaches publishCalendarFailure with
                // that reply's message.
                BaseBean baseBean = GsonUtil.fromJson(success, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    mView.publishCalendarSuccess(baseBean);
                } else {
                    mView.publishCalendarFailure(baseBean.getMessage());
                }
            }

            @Override
            public void onError(String message, String success) {
                mView.publishCalendarFailure(message);
            }

            @Override
            public void onFailure(Throwable message) {
                mView.publishCalendarFailure(message.getMessage());
            }


        },mContext);
    }


}
