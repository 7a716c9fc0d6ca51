/*
 * Loads, syncs and edits handwriting data for one page of a note book, linking DrawView,
 * DrawModel's network calls and the local Room table of page records. getNoteCloudBook lists a
 * book's pages and hands the chosen page to getBookPagePointCode. That method downloads every
 * stroke page through doGetPageData when nothing is stored locally; otherwise it sends the stored
 * record ids with their dot counts and fetches only the records the server returns, one at a time.
 * Fetched records are written through insertWrapper, and the incremental path refreshes the view
 * from rows re-read from the database. The other methods forward bookmark, delete, icon, eraser
 * and sealing requests and report each outcome to the view.
 */
package com.qualezo.note.presenter;

import android.text.TextUtils;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BookPageBean;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.SaveBookMarkBean;
import com.qualezo.note.bean.SealedPageDataBean;
import com.qualezo.note.bean.ShareDataBean;
import com.qualezo.note.bean.request.PointCodeDataIdReqBean;
import com.qualezo.note.bean.request.PointCodeDataIdRespBean;
import com.qualezo.note.common.ICallBack;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.DrawModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookInfo;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.DrawView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 写字板逻辑处理
 */
public class DrawPresenter extends BasePresenter<DrawView, DrawModel> {

    public DrawPresenter(DrawView mView) {
        super(mView);
    }

    @Override
    public DrawModel getModel() {
        return new DrawModel();
    }

    /**
     * Lists the book's pages. After the view receives them, stroke loading starts for pageId when
     * it matches a listed page, or for the first listed page when pageId is empty. A non-empty
     * pageId that matches no page starts no loading, and an empty page list never reaches the
     * view.
     */
    public void getNoteCloudBook(String bookId, String pageId, boolean refresh) {
        mModel.getNoteCloudBook(bookId, new IResponseView<NoteCloudBookBean>() {
            @Override
            public void onSuccess(NoteCloudBookBean data) {
                super.onSuccess(data);

                if (data != null && data.getData().size() > 0) {
                    List<NoteCloudBookBean.DataBean> pages = data.getData();

                    if (mView != null) mView.getNoteCloudBookSuccess(bookId, data, refresh);
                    if (!TextUtils.isEmpty(pageId)) {

                        for (NoteCloudBookBean.DataBean datum : pages) {
                            if (TextUtils.equals(pageId, datum.getPageId())) {
                                getBookPagePointCode(bookId, pageId);
                                // Returning here ends the scan at the first match, so loading
                                // starts at most once.
                                return;
                            }
                        }
                    } else {

                        getBookPagePointCode(bookId, pages.get(0).getPageId());
                    }

                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView == null) return;
                mView.getNoteCloudBookFailure(errorMsg);
            }
        });
    }


    //请求各个页码的点码，获取笔迹数据
    public void getBookPagePointCode(String currentBookId, String currentPageId) {
        // The view is told which page is selected first, before the local lookup and before any
        // request.
        if (mView != null) mView.getNoteCloudBookPageSuccess(currentBookId, currentPageId);

        List<MyBookPageInfo> bookInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(currentBookId, currentPageId);

        // With no stored rows there is nothing to compare against, so the full paged download is
        // used instead of the incremental one.
        if (bookInfos == null || bookInfos.isEmpty()) {
            //没有数据的话走全部获取笔迹接口
            doGetPageData(currentBookId, currentPageId);
            return;
        }


        // The request tells the server what is already stored: one entry per local record, pairing
        // its numeric code id with the number of dots in its JSON text, plus the book, page and
        // current user ids.
        PointCodeDataIdReqBean pointCodeDataIdReqBean = new PointCodeDataIdReqBean();
        pointCodeDataIdReqBean.setBookId(currentBookId);
        pointCodeDataIdReqBean.setPageId(currentPageId);
        pointCodeDataIdReqBean.setStudentId(UserManager.getUserId());

        ArrayList<PointCodeDataIdReqBean.DataBean> dataBeans = new ArrayList<>();


        for (MyBookPageInfo bookPageInfo : bookInfos) {
            // Rows without a codeId are left out of the request. A codeId that is not a number
            // makes Long.parseLong throw NumberFormatException.
            if (TextUtils.isEmpty(bookPageInfo.codeId)) continue;

            List<DrawDot> drawDotList = new Gson().fromJson(bookPageInfo.text, new TypeToken<List<DrawDot>>() {
            }.getType());
            // For example, a row with codeId "42" whose text holds 3 dots becomes the entry (42,
            // 3).
            dataBeans.add(new PointCodeDataIdReqBean.DataBean(Long.parseLong(bookPageInfo.codeId), drawDotList.size()));

        }

        pointCodeDataIdReqBean.setList(dataBeans);
        mModel.getPointCodeDataId(currentBookId, pointCodeDataIdReqBean, new IResponseView<PointCodeDataIdRespBean>() {
            @Override
            public void onSuccess(PointCodeDataIdRespBean bean) {
                super.onSuccess(bean);
                // A missing id list ends the sync without any view refresh.
                if (bean == null || bean.getData() == null) return;


                if (mView != null) {

                    ArrayList<DrawDot> drawDots = new ArrayList<>();
                    // The page is re-read from the database rather than reusing the earlier list,
                    // and the view gets the stored dots at once. The fifth argument is true when
                    // the server returned no ids, so this first refresh is then also the final
                    // one.
                    List<MyBookPageInfo> bookInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(currentBookId, currentPageId);
                    for (MyBookPageInfo bookPageInfo : bookInfos) {

                        List<DrawDot> drawDotList = new Gson().fromJson(bookPageInfo.text, new TypeToken<List<DrawDot>>() {
                        }.getType());
                        drawDots.addAll(drawDotList);

                    }


                    mView.refreshMemoryCache(currentBookId, currentPageId, true, true, bean.getData().isEmpty(), drawDots);

                }
                if (!bean.getData().isEmpty()) {


                    // A one-element array holds the index because the anonymous callback below
                    // must change it, and a captured local variable cannot be reassigned.
                    final int[] j = {0};


                    // Records are fetched strictly one after another. Each success handler
                    // requests the next id and passes itself as the callback, so the same index
                    // and handler serve the whole chain.
                    mModel.getBookPointByCodeId(currentBookId, bean.getData().get(j[0]).getDataId() + "", new IResponseView<BookPointDrawDotBean>() {
                        @Override
                        public void onSuccess(BookPointDrawDotBean data) {
                            super.onSuccess(data);
                            if (data == null) return;
                            BookPointDrawDotBean.DataBean dataBean = data.getData();
                            // Only records with a code id and a non-empty dot list are stored.
                            // Others are skipped, but the chain still moves on.
                            if (dataBean != null && !TextUtils.isEmpty(dataBean.getCodeIdStr()) && dataBean.getText() != null && !dataBean.getText().isEmpty()) {
                                AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(currentBookId, currentPageId, dataBean);

                            }


                            // Worked example: with three returned ids, j goes 0, 1, 2. After the
                            // third record, j equals size minus one, so the else branch runs and
                            // the view is refreshed from the database with the final flag set.
                            if (j[0] < bean.getData().size() - 1) {
                                j[0]++;
                                mModel.getBookPointByCodeId(currentBookId, bean.getData().get(j[0]).getDataId() + "", this);
                            } else {


                                if (mView != null) {

                                    ArrayList<DrawDot> drawDots = new ArrayList<>();
                                    List<MyBookPageInfo> bookInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(currentBookId, currentPageId);
                                    for (MyBookPageInfo bookPageInfo : bookInfos) {

                                        List<DrawDot> drawDotList = new Gson().fromJson(bookPageInfo.text, new TypeToken<List<DrawDot>>() {
                                        }.getType());
                                        drawDots.addAll(drawDotList);

                                    }


                                    mView.refreshMemoryCache(currentBookId, currentPageId, true, true, true, drawDots);

                                }
                            }


                        }

                        // A failed record fetch ends the chain. The view is still refreshed from
                        // whatever the database holds, so records stored before the failure are
                        // shown.
                        @Override
                        public void onFailure(String code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            if (mView != null) {

                                ArrayList<DrawDot> drawDots = new ArrayList<>();
                                List<MyBookPageInfo> bookInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(currentBookId, currentPageId);
                                for (MyBookPageInfo bookPageInfo : bookInfos) {

                                    List<DrawDot> drawDotList = new Gson().fromJson(bookPageInfo.text, new TypeToken<List<DrawDot>>() {
                                    }.getType());
                                    drawDots.addAll(drawDotList);

                                }


                                mView.refreshMemoryCache(currentBookId, currentPageId, true, true, true, drawDots);

                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // When the id request itself fails, the view gets a false success flag and a null
                // dot list.
                if (mView != null) mView.refreshMemoryCache(currentBookId, currentPageId, false, true, true, null);

            }
        });


    }


    /**
     * Downloads all stroke pages for a page, starting at page 1 and requesting the next page while
     * the reply says more data follows. Each page is stored and its dots are passed straight to
     * the view rather than re-read.
     */
    public void doGetPageData(String bookId, String pageId) {
        // This uses the same one-element array pattern as the incremental fetch: the callback
        // advances the page counter and reuses itself for the next request.
        final int[] i = {1};
        mModel.getBookPointCode(bookId, pageId, i[0], new IResponseView<BookPointDrawDotBean>() {
            @Override
            public void onSuccess(BookPointDrawDotBean data) {
                super.onSuccess(data);
                if (data == null) return;

                BookPointDrawDotBean.DataBean dataBean = data.getData();

                // Unlike the incremental path, the record is stored without checking its code id
                // or text.
                AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, pageId, dataBean);


                // The fourth argument is true only for page 1, and the fifth is true only when no
                // next page follows. For example, a three-page download refreshes with (true,
                // false), then (false, false), then (false, true).
                if (mView != null)
                    mView.refreshMemoryCache(bookId, pageId, true, i[0] == 1, !data.getData().isNextData(), dataBean.getText());


                if (data.getData().isNextData()) {
                    i[0]++;
                    mModel.getBookPointCode(bookId, pageId, i[0], this);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Any failed page stops the download and reports failure with no dots.
                if (mView != null) mView.refreshMemoryCache(bookId, pageId, false, true, true, null);
            }
        });


    }


    /**
     * Runs the same incremental sync as getBookPagePointCode without refreshing the view. The
     * callback's onSuccess fires when nothing is new, when the last record is handled, or when a
     * record fails; onFail fires when the id request itself fails. Either fires only while a view
     * is attached.
     */
    public void refreshPageDataWithCallback(String currentBookId, String currentPageId, ICallBack callback) {
        // Unlike getBookPagePointCode, this does not fall back to the full download when no rows
        // are stored; the request is then sent with an empty list.
        List<MyBookPageInfo> bookInfos = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(currentBookId, currentPageId);


        PointCodeDataIdReqBean pointCodeDataIdReqBean = new PointCodeDataIdReqBean();
        pointCodeDataIdReqBean.setBookId(currentBookId);
        pointCodeDataIdReqBean.setPageId(currentPageId);
        pointCodeDataIdReqBean.setStudentId(UserManager.getUserId());

        ArrayList<PointCodeDataIdReqBean.DataBean> dataBeans = new ArrayList<>();


        for (MyBookPageInfo bookPageInfo : bookInfos) {
            if (TextUtils.isEmpty(bookPageInfo.codeId)) continue;

            List<DrawDot> drawDotList = new Gson().fromJson(bookPageInfo.text, new TypeToken<List<DrawDot>>() {
            }.getType());
            dataBeans.add(new PointCodeDataIdReqBean.DataBean(Long.parseLong(bookPageInfo.codeId), drawDotList.size()));

        }

        pointCodeDataIdReqBean.setList(dataBeans);
        mModel.getPointCodeDataId(currentBookId, pointCodeDataIdReqBean, new IResponseView<PointCodeDataIdRespBean>() {
            @Override
            public void onSuccess(PointCodeDataIdRespBean bean) {
                super.onSuccess(bean);
                if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                    if (mView != null)  callback.onSuccess();
                    return;
                }


                // The same one-element index drives a sequential chain here, with the callback
                // finishing on the last id instead of refreshing the view.
                final int[] j = {0};


                mModel.getBookPointByCodeId(currentBookId, bean.getData().get(j[0]).getDataId() + "", new IResponseView<BookPointDrawDotBean>() {
                    @Override
                    public void onSuccess(BookPointDrawDotBean data) {
                        super.onSuccess(data);
                        if (data == null) return;
                        BookPointDrawDotBean.DataBean dataBean = data.getData();
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getCodeIdStr()) && dataBean.getText() != null && !dataBean.getText().isEmpty()) {
                            AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(currentBookId, currentPageId, dataBean);
                        }
                        if (j[0] < bean.getData().size() - 1) {
                            j[0]++;
                            mModel.getBookPointByCodeId(currentBookId, bean.getData().get(j[0]).getDataId() + "", this);
                        } else {
                            if (mView != null)  callback.onSuccess();
                        }


                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null)  callback.onSuccess();
                    }
                });


            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null)  callback.onFail();
            }
        });


    }


    /**
     * Once the server accepts the request, the local bookmark flag is flipped whatever the reply
     * carries: a stored 0 becomes 1 and any other value becomes 0. With no stored row, only the
     * view is told.
     */
    public void markBook(String pageId, String bookId) {
        mModel.markBook(pageId, bookId, new IResponseView<SaveBookMarkBean>() {
            @Override
            public void onSuccess(SaveBookMarkBean data) {
                super.onSuccess(data);
                MyBookInfo bookInfo = AppDatabase.getInstance().myBookInfoDao().getBookInfoWithSBookIdAndPageId(bookId, pageId);
                if (bookInfo != null) {

                    AppDatabase.getInstance().myBookInfoDao().updateBookMark(bookId, pageId, bookInfo.isBookmark == 0 ? 1 : 0);
                }

                if (mView != null) mView.markBookSuccess(data.isData());
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) mView.markBookFailure(errorMsg);
            }
        });
    }

    /**
     * Success requires a parsed code of 200, and the view then receives the same list that was
     * sent. Otherwise the failure carries the server message, or the raw reply when parsing yields
     * null.
     */
    public void deletedPointCode(List<String> pageCodeList, String bookId) {
        mModel.deletedPointCode(pageCodeList, bookId, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                HLog.e("删除成功：" + success);
                if (mView == null) return;
                BaseBean baseBean = GsonUtil.fromJson(success, BaseBean.class);
                if (baseBean != null && baseBean.getCode() == 200) {
                    mView.deletedPointCodeSuccess(pageCodeList);
                } else {
                    mView.deletedPointCodeFailure(baseBean != null ? baseBean.getMessage() : success);
                }
            }

            @Override
            public void onError(String message, String success) {
                if (mView != null) mView.deletedPointCodeFailure(message);
            }

            @Override
            public void onFailure(Throwable message) {
                if (mView != null) mView.deletedPointCodeFailure(message.getMessage());
            }


        }, mContext);
    }


    /**
     * The reply is parsed as ShareDataBean and passed to the view without checking any status
     * code.
     */
    public void saveWriteIcon(String pageId, File file) {
        mModel.saveWriteIcon(pageId, file, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                ShareDataBean shareDataBean = GsonUtil.fromJson(success, ShareDataBean.class);
                if (mView != null) mView.saveWriteIconSuccess(shareDataBean);
            }

            @Override
            public void onError(String message, String success) {
                if (mView != null) mView.saveWriteIconFailure(message);
            }

            @Override
            public void onFailure(Throwable message) {
                if (mView != null) mView.saveWriteIconFailure(message.getMessage());
            }


        }, mContext);

    }


    /**
     * Sends the eraser data through the model's uploadEraserDataNew call. The reply counts as
     * success only with a parsed code of 200; otherwise the message, or the raw reply when parsing
     * yields null, is reported.
     */
    public void uploadEraserData(Map<String, List<Integer>> mapCode) {
        mModel.uploadEraserDataNew(mapCode, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                HLog.e("上传的橡皮擦数据结果：" + success);
                if (mView == null) return;

                BaseBooleanBean baseBooleanBean = GsonUtil.fromJson(success, BaseBooleanBean.class);
                if (baseBooleanBean != null && baseBooleanBean.getCode() == 200) {
                    mView.uploadEraserDataSuccess(baseBooleanBean);
                } else {
                    mView.uploadEraserDataFailure(baseBooleanBean != null ? baseBooleanBean.getMessage() : success);
                }

            }

            @Override
            public void onError(String message, String success) {
                if (mView != null) mView.uploadEraserDataFailure(message);
            }

            @Override
            public void onFailure(Throwable message) {
                if (mView != null) mView.uploadEraserDataFailure(message.getMessage());
            }


        }, mContext);
    }

    /**
     * Builds a request for a single page that contains a single frame with a fixed area value,
     * page type and area type.
     */
    public void doSealedPage(String currentBookId, String currentPageId) {
        BookPageBean bookPageBean = new BookPageBean();
        List<BookPageBean.BookPage> list = new ArrayList<>();
        BookPageBean.BookPage page = new BookPageBean.BookPage();

        page.setPageId(currentPageId);
        page.setBookId(currentBookId);

        List<BookPageBean.Frame> frameList = new ArrayList<>();
        BookPageBean.Frame frame = new BookPageBean.Frame();
        frame.setAreaValue("1");
        frame.setPageType(4);
        frame.setAreaType(13);
        frameList.add(frame);
        page.setFrameList(frameList);
        list.add(page);

        bookPageBean.setBookPageList(list);
        mModel.doSealedPage(bookPageBean, new IResponseView<SealedPageDataBean>() {
            @Override
            public void onSuccess(SealedPageDataBean data) {
                super.onSuccess(data);
                // The event is posted on the default EventBus even when no view is attached. A
                // failure only reaches the base callback, and the view is not told.
                EventBus.getDefault().post(new EventBean(20));
                if (mView != null) mView.onSealedPageSuccess();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });

    }
}
