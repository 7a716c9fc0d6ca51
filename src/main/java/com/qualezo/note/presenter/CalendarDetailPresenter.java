/*
 * Loads and deletes a calendar entry by task id. Each request goes through CalendarDetailModel
 * with a callback that forwards the result to CalendarDetailView. On success the whole response
 * bean is passed on; on failure the code and message are logged and only the message is passed.
 * Both callbacks skip the view when mView is null, so a result that arrives with no view is
 * dropped apart from the failure log.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CalendarDetailBean;
import com.qualezo.note.model.CalendarDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CalendarDetailView;

/**
 * description：日历详情
 */
public class CalendarDetailPresenter extends BasePresenter<CalendarDetailView, CalendarDetailModel> {
    public CalendarDetailPresenter(CalendarDetailView mView) {
        super(mView);
    }

    @Override
    public CalendarDetailModel getModel() {
        return new CalendarDetailModel();
    }

    /**
     * 获取日历详情数据
     */
    public void getCalendarDetailData(int taskId) {
        mModel.getCalendarDetailData(taskId, new IResponseView<CalendarDetailBean>() {
            @Override
            public void onSuccess(CalendarDetailBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getDataSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 删除日历
     */
    public void deleteCalendar(int taskId) {
        // The delete result goes to deleteSuccess or deleteFailure, which are separate from the
        // load callbacks, so the view can tell which request finished.
        mModel.deleteCalendar(taskId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.deleteSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.deleteFailure(errorMsg);
                }
            }
        });
    }

}
