/*
 * Loads the dot data for one book page, preferring the local Room cache and refreshing it from the
 * server. If cached rows exist for the book and page, one request reports each cached code id with
 * its dot count. Every data id the server returns is then fetched in turn and stored, and the view
 * finally gets all dots reread from the database. With no cached rows, numbered result pages are
 * fetched from 1 upward, each stored and passed to the view as it arrives, until the server
 * reports no next page. Every view call is skipped when mView is null.
 */
package com.qualezo.note.presenter;

import android.text.TextUtils;

import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.model.WindowVideoModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.view.WindowVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class WindowVideoPresenter extends BasePresenter<WindowVideoView, WindowVideoModel> {

   public WindowVideoPresenter(WindowVideoView mView) {
        super(mView);
    }


    @Override
    public WindowVideoModel getModel() {
        // A new model instance is built on each call.
        return new WindowVideoModel();
    }


    /**
     * 获取功能点阅读码数据
     */
    public void getBookPointCode(final String pageId, final String bookId, final String studentId) {
        // A non-empty result selects the refresh path; null or empty selects the paged full
        // download below.
        List<MyBookPageInfo> bookPageInfoWithSBookIdAndPageId = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
        if(bookPageInfoWithSBookIdAndPageId!=null&&!bookPageInfoWithSBookIdAndPageId.isEmpty()){
            PointCodeDataIdReqBean req = new PointCodeDataIdReqBean();
            req.setBookId(bookId);
            req.setPageId(pageId);
            req.setStudentId(studentId);
            ArrayList<PointCodeDataIdReqBean.DataBean> dataBeans = new ArrayList<>();
            List<DrawDot> allDots = new ArrayList<>();
            for (MyBookPageInfo mbpi : bookPageInfoWithSBookIdAndPageId) {
                // Rows without a code id are left out of the request and out of this first dot
                // list.
                if(TextUtils.isEmpty(mbpi.codeId)){
                    continue;
                }
                List<DrawDot> drawDots = new Gson().fromJson(mbpi.text, new TypeToken<List<DrawDot>>() {
                }.getType());
                // Each entry pairs the numeric code id with the number of dots cached for it, e.g.
                // codeId "1203" whose text holds 5 dots gives DataBean(1203, 5); a non-numeric
                // code id makes parseLong throw.
                dataBeans.add(new PointCodeDataIdReqBean.DataBean(Long.parseLong(mbpi.codeId),drawDots.size()));
                // These pre-request dots are what the view receives when nothing needs refreshing
                // or any request fails.
                allDots.addAll(drawDots);
            }
            req.setList(dataBeans);
            mModel.getPointCodeDataId(req, new IResponseView<PointCodeDataIdRespBean>() {
                @Override
                public void onSuccess(PointCodeDataIdRespBean pointCodeDataIdRespBean) {
                    super.onSuccess(pointCodeDataIdRespBean);
                    // A null response or null data returns without telling the view anything, so
                    // getBookPointFinished is not called on this branch.
                    if (pointCodeDataIdRespBean==null||pointCodeDataIdRespBean.getData()==null) {
                        return;
                    }
                    // An empty list means the cache is current, so the cached dots are delivered
                    // as they are.
                    if(pointCodeDataIdRespBean.getData().isEmpty()){
                        if (mView != null) {
                            mView.getBookPointFinished();
                            mView.getBookPointCodeSuccess(allDots);
                        }
                    }else {
                        // A one-element array lets the anonymous callback advance the index it
                        // shares across its own repeated requests.
                        int[] position = {0};
                        mModel.getBookPointByCodeId(String.valueOf(pointCodeDataIdRespBean.getData().get(position[0]).getDataId()), new IResponseView<BookPointDrawDotBean>() {
                            @Override
                            public void onSuccess(BookPointDrawDotBean bean) {
                                super.onSuccess(bean);
                                if (bean!=null){
                                    BookPointDrawDotBean.DataBean data = bean.getData();
                                    // The local rows are only overwritten when the reply carries
                                    // both a code id and a non-empty dot list.
                                    if(data != null && !TextUtils.isEmpty(data.getCodeIdStr())&& data.getText()!=null && !data.getText().isEmpty()){
                                        //更新本地存储的点子数据
                                        AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId,data);
                                    }

                                    // Requests run one after another: with 3 data ids, position
                                    // goes 0, 1, 2, and once the reply for index 2 arrives, 2
                                    // equals size-1 and the finish branch runs; passing this
                                    // reuses the same callback and position.
                                    if(position[0]<pointCodeDataIdRespBean.getData().size()-1){
                                        position[0]++;
                                        mModel.getBookPointByCodeId(String.valueOf(pointCodeDataIdRespBean.getData().get(position[0]).getDataId()),this);
                                    }else{
                                        if (mView != null){
                                            // The list is rebuilt from the database so the view
                                            // sees the stored updates; unlike the first pass, this
                                            // includes rows with an empty code id.
                                            List<DrawDot> allDots = new ArrayList<>();
                                            List<MyBookPageInfo> bookPageInfoWithSBookIdAndPageId = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
                                            for (MyBookPageInfo info : bookPageInfoWithSBookIdAndPageId) {
                                                List<DrawDot> drawDots = new Gson().fromJson(info.text, new TypeToken<List<DrawDot>>() {
                                                }.getType());
                                                allDots.addAll(drawDots);
                                            }
                                            mView.getBookPointFinished();
                                            mView.getBookPointCodeSuccess(allDots);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                super.onFailure(code, errorMsg);
                                // A failure anywhere in the chain stops the remaining requests and
                                // delivers the pre-request dots, while updates already stored stay
                                // in the database.
                                if (mView != null) {
                                    mView.getBookPointFinished();
                                    mView.getBookPointCodeSuccess(allDots);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    if (mView != null) {
                        mView.getBookPointFinished();
                        mView.getBookPointCodeSuccess(allDots);
                    }
                }
            });
        }else{
            // The page counter starts at 1 and is raised by one before each follow-up request.
            int[] orders = {1};
            mModel.getBookPointCode(pageId,bookId, studentId, String.valueOf(orders[0]), new IResponseView<BookPointDrawDotBean>() {

                @Override
                public void onSuccess(BookPointDrawDotBean bean) {
                    super.onSuccess(bean);
                    if (bean == null || bean.getData() == null) {
                        return;
                    }
                    // Each page is stored before it is shown, so pages already received stay
                    // cached if a later request fails.
                    AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, bean.getData());

                    //确认当前 view 说明还没有切换书籍
                    if (mView != null) {
                        // The view can receive several partial lists, one per page, before
                        // getBookPointFinished.
                        mView.getBookPointCodeSuccess(bean.getData().getText());
                    }

                    if (bean.getData().isNextData()) {
                        orders[0]++;
                        mModel.getBookPointCode(pageId,bookId, studentId, String.valueOf(orders[0]), this);
                    } else if (mView != null) {
                        mView.getBookPointFinished();
                    }
                }
                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    // On failure only the failure callback runs; getBookPointFinished is not
                    // called on this path.
                    if(mView==null)return;
                    mView.getBookPointCodeFailure(errorMsg);
                }
            });
        }
    }

}
