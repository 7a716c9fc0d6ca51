/*
 * Backs the annotation detail screen. Most methods send one request through CommentDetailModel and
 * forward the outcome to a matching pair of CommentDetailView methods, passing only the message on
 * failure. getBookPointCode is the exception: it combines cached MyBookPageInfo rows from Room
 * with chained network calls to deliver a page's DrawDot list. With no cached rows it downloads
 * the page in numbered batches and stores each one. With cached rows it sends the server the
 * stored code ids, fetches the entries the server returns one at a time, and falls back to the
 * cached dots on failure.
 */
package com.qualezo.note.presenter;

import android.text.TextUtils;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.model.CommentDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CommentDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description：批注详情
 */
public class CommentDetailPresenter extends BasePresenter<CommentDetailView, CommentDetailModel> {
    public CommentDetailPresenter(CommentDetailView mView) {
        super(mView);
    }

    @Override
    public CommentDetailModel getModel() {
        return new CommentDetailModel();
    }

    /**
     * 获取批注详情数据
     */
    public void getCommentDetailData(String taskId) {
        mModel.getCommentDetailData(taskId, new IResponseView<WindowDetailBean>() {
            @Override
            public void onSuccess(WindowDetailBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getCommentDetailSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.getCommentDetailFailure(errorMsg);
                }
            }
        });
    }


    /**
     * 获取图书分页坐标数据
     */
    public void getBookPointCode(String mPageId, String mBookId, String studentId) {
        // The cached rows for this book and page decide the path: none means a full download, and
        // any rows mean a refresh checked against the server.
        List<MyBookPageInfo> myBookPageInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(mBookId, mPageId);
        if (myBookPageInfos == null || myBookPageInfos.isEmpty()) {
            // The batch number sits in a one-element array so the anonymous callback can advance
            // it, because a plain local would have to be effectively final. Batches start at 1.
            int[] offset = {1};
            mModel.getBookPointCode(mPageId, mBookId, studentId, String.valueOf(offset[0]), new IResponseView<BookPointDrawDotBean>() {
                @Override
                public void onSuccess(BookPointDrawDotBean data) {
                    super.onSuccess(data);
                    // If the response or its data is null, no success call, finished call or
                    // further request follows.
                    if (data != null && data.getData() != null) {
                        // Each batch is stored through insertWrapper before the view sees its
                        // text.
                        AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(mBookId, mPageId, data.getData());
                        if (mView != null) {
                            // The view is fed one batch at a time: getBookPointCodeSuccess runs
                            // once per batch with only that batch's dots, and
                            // getBookPointCodeFinished follows the last batch.
                            mView.getBookPointCodeSuccess(data.getData().getText());
                        }
                        if (data.getData().isNextData()) {
                            offset[0]++;
                            // Passing this reuses the same callback, so the next batch goes
                            // through the same store-and-report steps. For example, batches 1 and
                            // 2 with isNextData true and batch 3 with false give three requests
                            // and one finished call.
                            mModel.getBookPointCode(mPageId, mBookId, studentId, String.valueOf(offset[0]), this);
                        } else if (mView != null) {
                            mView.getBookPointCodeFinished();
                        }
                    }
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    if (mView == null) {
                        return;
                    }
                    // A failed batch ends the chain. Batches already stored and shown stay as they
                    // are, and getBookPointCodeFinished is not called.
                    mView.getBookPointCodeFailure(errorMsg);
                }
            });
        } else {
            // The refresh request carries the book, page and student ids, plus one entry for each
            // cached row that has a code id.
            PointCodeDataIdReqBean pointCodeDataIdReqBean = new PointCodeDataIdReqBean();
            pointCodeDataIdReqBean.setBookId(mBookId);
            pointCodeDataIdReqBean.setPageId(mPageId);
            pointCodeDataIdReqBean.setStudentId(studentId);
            ArrayList<PointCodeDataIdReqBean.DataBean> list = new ArrayList<>();

            List<DrawDot> dots = new ArrayList<>();
            for (MyBookPageInfo mbpi : myBookPageInfos) {
                // Rows without a code id are left out of both the request list and the fallback
                // dots.
                if (TextUtils.isEmpty(mbpi.codeId)) {
                    continue;
                }
                // The row's text column holds a JSON array of DrawDot. Its size is sent as the
                // count paired with the parsed code id, so a row with codeId "42" and three dots
                // adds the entry (42, 3).
                List<DrawDot> drawDotList = new Gson().fromJson(mbpi.text, new TypeToken<List<DrawDot>>() {
                }.getType());
                list.add(new PointCodeDataIdReqBean.DataBean(Long.parseLong(mbpi.codeId), drawDotList.size()));
                // dots collects every cached point. It is what the view receives whenever the
                // refresh returns an empty list or fails.
                dots.addAll(drawDotList);
            }
            pointCodeDataIdReqBean.setList(list);

            mModel.getPointCodeDataId(pointCodeDataIdReqBean, new IResponseView<PointCodeDataIdRespBean>() {
                @Override
                public void onSuccess(PointCodeDataIdRespBean data) {
                    super.onSuccess(data);
                    // A null response or a null list returns silently, so on this path the view
                    // gets neither the finished call nor any dots.
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    // An empty list means nothing is refetched, so the cached dots are delivered
                    // as they are. Here finished is called before the dots, the reverse of the
                    // order in the download path.
                    if (data.getData().isEmpty()) {
                        if (mView != null) {
                            mView.getBookPointCodeFinished();
                            mView.getBookPointCodeSuccess(dots);
                        }
                        return;
                    }
                    // This is the index into the server's list, held in an array so the inner
                    // callback can move it. The first fetch uses entry 0.
                    int[] offsetServer = {0};
                    mModel.getBookPointByCodeId(String.valueOf(data.getData().get(offsetServer[0]).getDataId()), new IResponseView<BookPointDrawDotBean>() {
                        @Override
                        public void onSuccess(BookPointDrawDotBean pointBean) {
                            super.onSuccess(pointBean);
                            // A null pointBean stops the chain without any view callback.
                            if (pointBean != null) {
                                BookPointDrawDotBean.DataBean dataBean = pointBean.getData();
                                // Only a response with a code id string and non-empty text is
                                // stored. Anything else is skipped but still advances the chain.
                                if (dataBean != null && !TextUtils.isEmpty(dataBean.getCodeIdStr()) && dataBean.getText() != null && !dataBean.getText().isEmpty()) {
                                    AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(mBookId, mPageId, dataBean);
                                }
                                // fetch the remaining data ids one after another
                                if (offsetServer[0] < (data.getData().size() - 1)) {
                                    // With a list of three entries, the fetches use indexes 0, 1
                                    // and 2. After index 2 the test 2 < 2 fails, and the else
                                    // branch ends the chain.
                                    offsetServer[0]++;
                                    mModel.getBookPointByCodeId(String.valueOf(data.getData().get(offsetServer[0]).getDataId()), this);
                                } else {
                                    if (mView != null) {
                                        // This list is rebuilt from the table after all the
                                        // fetches, so it includes the rows just stored, and it
                                        // shadows the cached dots captured before the refresh.
                                        // Unlike the first loop, rows without a code id are not
                                        // skipped here.
                                        List<DrawDot> dots = new ArrayList<>();
                                        for (MyBookPageInfo mbpi : AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(mBookId, mPageId)) {
                                            List<DrawDot> drawDotList = new Gson().fromJson(mbpi.text, new TypeToken<List<DrawDot>>() {
                                            }.getType());
                                            dots.addAll(drawDotList);
                                        }
                                        mView.getBookPointCodeFinished();
                                        mView.getBookPointCodeSuccess(dots);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            if (mView == null) {
                                return;
                            }
                            // A failed fetch abandons the rest of the list and falls back to the
                            // dots read before the refresh, even if rows were stored earlier in
                            // this chain.
                            mView.getBookPointCodeFinished();
                            mView.getBookPointCodeSuccess(dots);
                        }
                    });
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    if (mView == null) {
                        return;
                    }
                    // If the server cannot be asked at all, the cached dots are still delivered
                    // after the finished call.
                    mView.getBookPointCodeFinished();
                    mView.getBookPointCodeSuccess(dots);
                }
            });

        }
    }

    /**
     * 置顶批注
     */
    public void topWindowData(String taskId) {
        mModel.topWindowData(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.topWindowSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.topWindowFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 收藏图书
     */
    public void collectionData(String bookId, String pageId) {
        mModel.collectionData(bookId, pageId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                super.onSuccess(data);
                HLog.e("收藏成功");
                if (mView != null) {
                    mView.collectionSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("收藏失败");
                if (mView != null) {
                    mView.collectionFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 完成批注
     */
    public void publishData(String taskId) {
        mModel.publishData(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.publishSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.publishFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 修改批语接口
     */
    public void correctingTask1(String taskId, List<File> mList) {
        // Sends the task id with the given files. The view receives the BaseStringBean or the
        // failure message.
        mModel.correctingTask1(taskId, mList, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.correctingTaskSuccess(data);
                }

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView == null) return;
                mView.correctingTaskFailure(errorMsg);
            }
        });
    }

    /**
     * 删除批语语音接口
     */
    public void deleteCorrectingVoice(String voiceId) {
        mModel.deleteCorrectingVoice(voiceId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    // voiceId is passed back with the result so the view knows which voice entry
                    // the delete applies to.
                    mView.deleteCorrectingSuccess(data, voiceId);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.deleteCorrectingFailure(errorMsg);
                }
            }
        });
    }

}
