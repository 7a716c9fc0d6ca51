/*
 * Handles the publish screen. getTeacherList loads the teachers for a book page into the view, and
 * submitTask sends a submission and decides success from the raw response text. getTeacherList
 * uses the typed IResponseView callback, while submitTask gets an unparsed string through
 * IRequestCallback and reads its code itself. Every outcome reaches the view only when mView is
 * not null.
 */
package com.qualezo.note.presenter;

import android.content.Context;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.CommitPublishParameterBean;
import com.qualezo.note.bean.PublishTeacherBean;
import com.qualezo.note.model.CommitPublishModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CommitPublishView;

import java.util.List;

import okhttp3.MediaType;

/**
 * description：提交发布
 */
public class CommitPublishPresenter extends BasePresenter<CommitPublishView, CommitPublishModel> {
    /**
     * An OkHttp media type for JSON with a UTF-8 charset, exposed as a public constant.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public CommitPublishPresenter(CommitPublishView mView) {
        super(mView);
    }

    @Override
    public CommitPublishModel getModel() {
        return new CommitPublishModel();
    }

    /**
     * 获取我的团队
     */
    public void getTeacherList(String pageId, String bookId) {
        mModel.getTeacherList(pageId, bookId, new IResponseView<PublishTeacherBean>() {
            @Override
            public void onSuccess(PublishTeacherBean data) {
                super.onSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
                if (mView != null) {
                    mView.getMyTeamSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getMyTeamFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 提交任务
     */
    public void submitTask(List<String> noteArg, String bookID, List<CommitPublishParameterBean.GroupBean> uidLISt, Context context) {
        // The context is passed on to the model together with the callback.
        mModel.submitTask(noteArg, bookID, uidLISt, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                // The response string is parsed into BaseBean. If that yields null, the view gets
                // the generic failure text instead of a server message, with its own mView check
                // before the general one below.
                BaseBean baseBean = GsonUtil.fromJson(success, BaseBean.class);
                if (baseBean == null) {
                    if (mView != null) {
                        mView.submitTaskFailure("提交失败");
                    }
                    return;
                }
                if (mView == null) {
                    return;
                }
                // Only code 200 counts as success. Any other code passes the server's message on,
                // so a body with code 500 leads to submitTaskFailure with that body's message.
                if (200 == baseBean.getCode()) {
                    mView.submitTaskSuccess(baseBean);
                } else {
                    mView.submitTaskFailure(baseBean.getMessage());
                }
            }

            // onError and onFailure report a submit failure to the view.
            @Override
            public void onError(String message, String success) {
                if (mView != null) {
                    mView.submitTaskFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable message) {
                if (mView != null) {
                    mView.submitTaskFailure("提交失败");
                }
            }
        }, context);
    }
}
