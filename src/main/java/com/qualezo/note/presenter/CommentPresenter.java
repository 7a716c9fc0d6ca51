/*
 * Fetches one day's homework for a given tab type and reports it to CommentView together with that
 * same type, or reports only the error message.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.CommentBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.view.CommentView;

public class CommentPresenter extends BasePresenter<CommentView, BaseModel> {

    public CommentPresenter(CommentView mView) {
        super(mView);
    }

    @Override
    public BaseModel getModel() {
        // Requests are built inline with RequestParams, so no model is supplied.
        return null;
    }

    /**
     * 某天的作业，type 0待点评、1被点评，结果回到同一页签
     */
    public void getStudentTask(String date, int type) {
        // The date string and the integer type are posted as JSON; type is also captured by the
        // callback rather than read back from the response.
        new RequestParams().setUrl(GlobalUrl.API_GET_STUDENT_TASK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("date", date)
                .addParams("type", type)
                .setOnResponseClass(CommentBean.class)
                .setOnResponse(new IResponseView<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean data) {
                        super.onSuccess(data);
                        // Echoing the requested type with the data means the view does not have to
                        // remember which tab issued the request.
                        if (mView != null) mView.getDataSuccess(data, type);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) mView.getDataFailure(errorMsg);
                    }
                }).request();
    }
}
