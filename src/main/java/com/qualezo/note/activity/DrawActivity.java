/*
 * Shows one notebook page, draws live smart-pen dots received through EventBus, and supports
 * replay, erasing, page switching, bookmarking, publishing and sharing. Each dot arrives in
 * receiveDot on the main thread and is stored in the dot_number multimap under its "book.page"
 * key, or under a "_temp" key while that page is still loading. processEachDot then checks whether
 * the dot belongs to this book and whether the pen moved to a new page, and draws the dot once
 * pageSyncStatus marks the page ready. The presenter callbacks fill mList and dot_number, and a
 * background HandlerThread drives replay through messages sorted by sendingUid. Pending strokes
 * are written out through BookPointDBRebuildUtil.saveWriteTask after every fourth pen-up, before
 * page moves, and in onDestroy.
 */
package com.qualezo.note.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.NoteFormMetaPageFrameBean;
import com.qualezo.note.bean.ShareDataBean;
import com.qualezo.note.bean.WorkImageExtraBean;
import com.qualezo.note.bean.WorkImageMessageBean;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.common.ICallBack;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityDrawBinding;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.model.DrawModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.OkHttpRequest;
import com.qualezo.note.popup.BottomBookMarkPopupWindow;
import com.qualezo.note.presenter.DrawPresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookArchiveArea;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBook;
import com.qualezo.note.room.MyBookInfo;
import com.qualezo.note.room.MyBookInfoDao;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.surfaceview.PenView;
import com.qualezo.note.util.BitmapUtil;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.DrawView;
import com.qualezo.note.widget.FingerRelativeLayout;
import com.qualezo.note.widget.LayoutDrawBottomMenu;
import com.qualezo.note.widget.LayoutPlayDraw;
import com.qualezo.note.widget.LayoutTitleWithIcon;
import com.qualezo.note.widget.pop.DrawBottomMorePopupWindow;
import com.qualezo.note.widget.pop.NoteInfoWindow;
import com.google.common.collect.ArrayListMultimap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.tqltech.tqlpencomm.bean.Dot;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawActivity extends BaseActivity<DrawPresenter, ActivityDrawBinding> implements View.OnClickListener, DrawView {

    /**
     * Appended to a page key in dot_number to hold dots that arrive before the page's stored dots
     * are loaded. refreshMemoryCache later appends the "key_temp" list to the plain key's list.
     */
    private static final String SUFFIX = "_temp";
    /**
     * Suffix for a second kind of pageSyncStatus key. Once "book.page_load_result" is true,
     * receiveDot files new dots under the plain key and stops using the temporary one.
     */
    private static final String SUFFIX_LOAD_RESULT = "_load_result";
    private int drawType;   // 启动类型
    /**
     * Background thread whose looper runs the replay handler. It is started at the end of initData
     * and quit in onDestroy.
     */
    private HandlerThread universalThread;
    /**
     * Handler for replay messages, sorted by sendingUid. Uid 0 draws the dot at index what and
     * reschedules itself. Uid 2 with what 0 refreshes the seekbar, and uid 2 with what 1 ends
     * replay. Every stop, seek or restart path first clears its queue with
     * removeCallbacksAndMessages(null).
     */
    private Handler universalThreadHandler;
    /**
     * Index into dot_number.get(pageId) of the next dot to replay. The seekbar shows it in
     * thousandths of the list size.
     */
    private int gReplayCurrentNumber;   // 回放坐标编号
    private MyBook currentBook; // 当前笔记本
    private NoteCloudBookBean.DataBean currentDataBean = null;   // 当前Page
    private String pageId;  //当前页面id
    private String bookId;  // 当前笔记本id
    /**
     * Measured once by the global layout listener in initData and passed to scrollLayout.initSet.
     */
    private int BG_WIDTH;
    private int BG_HEIGHT;
    private LayoutDrawBottomMenu.ClickListener menuListener;
    private boolean showPageMenu;  // 是否显示页面菜单
    private boolean showColorMenu; // 是否显示颜色菜单
    private boolean layoutPlayShow;   // 是否显示进度条
    private boolean bIsReplay;    // 开始回放
    /**
     * 40dp converted to pixels. The hide methods move the menus down by menuMove * 2.5, which is
     * 100dp.
     */
    private int menuMove = 0;     // 菜单移动距离
    /**
     * 100dp in pixels. hideProgressBar moves the play bar down by this distance before making it
     * GONE.
     */
    private int layoutHeight = 0; // 播放进度条高度
    /**
     * Keeps the first global layout pass from being measured twice.
     */
    private boolean hasMeasured = false;
    //*********用于跨页判断*************
    private int gCurBookID = -1;
    /**
     * gCurBookID and gCurPageID start at -1 and hold the numeric ids of the page shown now.
     * processEachDot compares only the page id with gCurPageID to detect that the pen moved to
     * another page.
     */
    private int gCurPageID = -1;
    /**
     * True until the first dot arrives, when receiveDot loads that page's rows from the drawDot
     * table once.
     */
    private boolean firstReceive = true;

    /**
     * Pages of the current book in server order, replaced on each getNoteCloudBookSuccess.
     * currentIndex is an index into this list.
     */
    private final List<NoteCloudBookBean.DataBean> mList = new ArrayList<>();
    /**
     * One entry per stored MyBookPageInfo record of the page being erased. Each entry holds that
     * record's codeId and its dots. startEraseThread fills it and uploadEraserDataSuccess writes
     * it back.
     */
    private final List<BookPointDrawDotBean.DataBean> mListEraser = new ArrayList<>();
    /**
     * Maps a record's codeId to the indexes of its dots that the eraser touched. The same index
     * can be added again when later moves cross the same dot. It is cleared on each
     * startEraseThread.
     */
    private final HashMap<String, List<Integer>> mListMovePoint = new HashMap<>();  // 擦除坐标集合
    /**
     * ArrayListMultimap from a page key to that page's dots in arrival order. get() never returns
     * null and gives a live view, so get(key).clear() or addAll() changes the map directly, and a
     * key with no dots reads as an empty list.
     */
    private final ArrayListMultimap<String, DrawDot> dot_number = ArrayListMultimap.create();
    /**
     * Holds two kinds of keys. "book.page" is true once that page's dots are in memory.
     * "book.page_load_result" is true once its temporary dots have been merged. A missing key
     * counts as false.
     */
    private HashMap<String, Boolean> pageSyncStatus = new HashMap<>(512);
    /**
     * Page whose records are in mListEraser. uploadEraserDataSuccess writes under this id, and
     * dealEraser(false) clears it.
     */
    private String erasePageId;  // 擦除页Id
    /**
     * Position of currentDataBean in mList, kept in step by every page move and page lookup.
     */
    private int currentIndex;    // 当前页位置
    /**
     * Starts from the shared color in BookPointDBRebuildUtil. setPenColor updates the pen view
     * only when a dot's color differs from this value.
     */
    private int currentColor = BookPointDBRebuildUtil.currentColor;
    /**
     * Set by resizeScale to 891 / book.width and 1275 / book.height, and left at 1.0 when the book
     * has no record. Every dot-to-screen conversion multiplies by these scales, and the eraser
     * divides by them.
     */
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    /**
     * Counts pen-ups since the last save. Zero means no new strokes, so publish, share and erase
     * skip the extra save.
     */
    private int screenShotCount = 0;
    /**
     * Set once a dot from outside this book's printed range arrives. processEachDot then ignores
     * every later dot while the activity finishes or hands over to the other book.
     */
    private boolean newBook = false;

    @Override
    protected DrawPresenter createPresenter() {
        return new DrawPresenter(this);
    }

    /**
     * 打开页面
     *
     * @param mContext mContext
     * @param bookId   bookId
     * @param pageId   pageId
     */
    public static void startActivity(Context mContext, String bookId, String pageId) {
        // Opens the page with startType 1. No "title" extra is passed, so initData keeps the title
        // bar's default text.
        Intent intent = new Intent(mContext, DrawActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("pageId", pageId);
        intent.putExtra("startType", 1);
        mContext.startActivity(intent);
    }

    /**
     * 笔点坐标处理与绘制
     * 每次收到Dot后在内存中更新最新笔迹
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveDot(Events.ReceiveDot receiveDot) {
        // Removes the sticky event so that a later registration, such as a new DrawActivity, does
        // not receive this same dot again.
        EventBus.getDefault().removeStickyEvent(receiveDot);
        Dot dot = receiveDot.dot;
        // Page key in the same format as pageId everywhere else. For example, BookID 12 and PageID
        // 3 give "12.3".
        String key = dot.BookID + "." + dot.PageID;
        // 当前页数据尚未加载完成时，先存入临时缓存
        Boolean aBoolean = pageSyncStatus.get(key + SUFFIX_LOAD_RESULT);
        // Until refreshMemoryCache sets "12.3_load_result", dots go to "12.3_temp" so that a full
        // reload of "12.3" cannot clear them.
        if (aBoolean == null || !aBoolean) {
            key = key + SUFFIX;
        }
        // Only on the first dot, the drawDot table's rows for this page are added under the same
        // key. checkBeforeMove treats those rows as strokes that are not yet saved.
        if (firstReceive) {
            firstReceive = false;
            // 第一次收到点时，读取数据库中当前页的笔迹
            List<DrawDot> drawDots = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(dot.BookID, dot.PageID);
            dot_number.putAll(key, drawDots);
        }
        // The color is taken from the shared current color at receive time, so a color change
        // affects only later dots.
        DrawDot drawDot = new DrawDot(dot.Counter, dot.SectionID, dot.OwnerID,
                dot.BookID, dot.PageID, dot.timelong, dot.x, dot.y, dot.fx, dot.fy,
                dot.force, dot.type.ordinal(), 1, BookPointDBRebuildUtil.getColorString(BookPointDBRebuildUtil.currentColor),
                dot.angle, false);
        dot_number.put(key, drawDot);
        // During replay the dot is stored but neither drawn nor counted. The end-of-replay redraw
        // from dot_number includes it.
        if (bIsReplay) {
            return;
        }
        // 每4笔保存一次笔迹
        if (Dot.DotType.PEN_UP == dot.type) {
            if (++screenShotCount >= 4) {
                screenShotCount = 0;
                List<DrawDot> drawDots = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(dot.BookID, dot.PageID);
                if (!drawDots.isEmpty()) {
                    BookPointDBRebuildUtil.saveWriteTask(this, dot.BookID + "." + dot.PageID, true, new ICallBack() {
                        @Override
                        public void onSuccess() {
                            screenShotCount = 0;
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        }
        // Draws the dot, or handles a page switch or a book change, see processEachDot.
        processEachDot(drawDot);
        // 如果正在擦除，则取消擦除功能
        if (menuListener != null) {
            // Writing while the eraser is selected turns the eraser menu off. onClickEraser hides
            // the other panels and any queued replay messages are dropped.
            if (mBinding.layoutBottomMenuDraw.isSelectEraseMenu()) {
                menuListener.onClickEraser();
                universalThreadHandler.removeCallbacksAndMessages(null);
                mBinding.layoutBottomMenuDraw.unSelectEraseMenu();
            }
        }
    }

    /**
     * 接收跳转指定页面事件
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveClick(EventBean events) {
        // Code 21 selects the given page through the page menu's thumbnail handler. An empty page
        // id is ignored.
        if (events == null) {
            return;
        }
        if (events.getCode() == 21) {
            if (events.getPageId().length() > 0) {
                mBinding.layoutPageMenu.clickThumbnail(events.getPageId());
            }
        }
    }

    /**
     * 新笔记本保存后，更新背景图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveNewBookNotify(EventBean events) {
        if (events == null) {
            return;
        }
        // Code 46 reloads only the background image from the book's ip + pageId + ".png". The pen
        // view is not reset, so strokes already drawn stay.
        if (events.getCode() == 46) {
            HLog.e("CODE_SAVE_NEW_BOOK");
            String ip = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId).ip;
            String url = ip + pageId + ".png";
            if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                ImageLoader.getBitmap(mActivity, url, (url1, bitmap) -> {
                    HLog.e("--- hym:setBackgroundBitmap only");
                    mBinding.penView.setBackgroundBitmap(bitmap);
                });
            }
        }
    }

    private void setBackgroundImage(String pageId, ICallBack callBack) {
        // Without a bookId nothing loads and callBack never runs. The same happens when the
        // activity is finishing or destroyed, so no strokes are redrawn in those cases.
        if (TextUtils.isEmpty(bookId)){
            return;
        }
        String ip = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId).ip;
        String url = ip + pageId + ".png";
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            // The pen view is reset after the new background is set, and callers redraw strokes in
            // callBack. This is why every redraw waits for the image.
            ImageLoader.getBitmap(mActivity, url, (url1, bitmap) -> {
                HLog.e("--- hym:setBackgroundBitmap tag2");
                mBinding.penView.setBackgroundBitmap(bitmap);
                mBinding.penView.reset();
                if (callBack != null) {
                    callBack.onSuccess();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the shared pen color so the next session starts in black.
        BookPointDBRebuildUtil.currentColor = Color.BLACK;
        EventBus.getDefault().unregister(this);
        MyApplication.runDrawFlag = false;
        // Queued replay messages are dropped before the looper quits, so no message can touch the
        // views after destroy.
        if (universalThreadHandler != null) {
            universalThreadHandler.removeCallbacksAndMessages(null);
        }
        if (universalThread != null) {
            universalThread.quitSafely();
        }
        // Final save of the current page. It falls back to the numeric ids when pageId was never
        // set, for example "-1.-1" if no page was resolved.
        if (TextUtils.isEmpty(pageId)) {
            BookPointDBRebuildUtil.saveWriteTask(this, gCurBookID + "." + gCurPageID, true, null);
        } else {
            BookPointDBRebuildUtil.saveWriteTask(this, pageId, true, null);
        }
        // Cancels the presenter's HTTP requests, which are tagged with bookId + DrawModel.TAG.
        OkHttpRequest.cancelByTag(bookId + DrawModel.TAG);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pen icon is selected while a pen device is connected. The bottom menu syncs its own
        // pen state on every resume.
        mBinding.ivDrawPen.setSelected(MyApplication.getInstance().isDeviceConnected());
        // 同步笔的连接状态
        mBinding.layoutBottomMenuDraw.syncPenStatus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set here and cleared in onDestroy, or when a dot from an unknown book closes the page.
        MyApplication.runDrawFlag = true;
        menuMove = WindowUtil.dp2px(mContext, 40);
        layoutHeight = WindowUtil.dp2px(this, 100);
        bookId = getIntent().getStringExtra("bookId");
        pageId = getIntent().getStringExtra("pageId");
        drawType = getIntent().getIntExtra("startType", 1);
        String name = getIntent().getStringExtra("title");
        // Registering also delivers any pending sticky events, so receiveDot can run before the
        // page data is loaded. Dots received then go to the "_temp" key.
        EventBus.getDefault().register(this);
        getOnClicksViewList(mBinding.ivDrawMark);
        if (name != null) {
            mBinding.layoutTitleDraw.setTitle(name);
        }
        mBinding.layoutTitleDraw.setIcon(R.drawable.bg_more);
        // Measures the pen view on the first layout pass, sizes the scroll layout from it and the
        // screen height, then removes itself.
        mBinding.penView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasMeasured) {
                    hasMeasured = true;
                    BG_WIDTH = mBinding.penView.getMeasuredWidth();
                    BG_HEIGHT = mBinding.penView.getMeasuredHeight();
                    mBinding.scrollLayout.setShowHeight(getResources().getDisplayMetrics().heightPixels);
                    mBinding.scrollLayout.initSet(BG_WIDTH, BG_HEIGHT);
                }
                mBinding.penView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Without a bookId the activity finishes. The replay thread is still started below so that
        // onDestroy finds it.
        if (!TextUtils.isEmpty(bookId)) {
            resizeScale();
            // Scales are computed before any load, because every coordinate conversion uses them.
            MyBookInfo bookInfoWithSBookIdAndPageId = AppDatabase.getInstance().myBookInfoDao().getBookInfoWithSBookIdAndPageId(bookId, pageId);
            // 页面尚未保存到数据库时，先保存笔迹再查询
            if (!TextUtils.isEmpty(pageId) && bookInfoWithSBookIdAndPageId == null) {
                // A page with no MyBookInfo row is saved first, and the book is then fetched with
                // preparedNewData true. getNoteCloudBookSuccess then updates only page metadata
                // and does not rebuild dots.
                BookPointDBRebuildUtil.saveWriteTask(this, pageId, true, new ICallBack() {
                    @Override
                    public void onSuccess() {
                        screenShotCount = 0;
                        // 先写入图标, 然后再去查询最新的结果
                        mPresenter.getNoteCloudBook(bookId, pageId, true);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            } else {
                mPresenter.getNoteCloudBook(bookId, pageId, false);
            }
            MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
            // A sealed book keeps its strokes, so the eraser menu is disabled. onClickEraser and
            // onShowEraserView also check isSealed again.
            if (book.isSealed == 1) {
                // 如果已经封版，禁用擦除功能
                mBinding.layoutBottomMenuDraw.disableEraser();
            }
        } else {
            finish();
        }
        // Started last. Replay messages are only sent later from menu actions.
        startReplayAndEraseThread();
    }

    private void startReplayAndEraseThread() {
        // Despite running on the background looper, the uid 0 case calls penView.processDot
        // directly. Only the end case moves work to the UI thread.
        universalThread = new HandlerThread("universal");
        universalThread.start();
        universalThreadHandler = new Handler(universalThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message kind is read from sendingUid, and what carries either a dot index or
                // a sub-command.
                switch (msg.sendingUid) {
                    case 0:
                        gReplayCurrentNumber = msg.what;
                        // An index at or past the end stops the chain. On an empty page the first
                        // message does nothing and bIsReplay stays true until replay is stopped or
                        // closed.
                        if (gReplayCurrentNumber >= dot_number.get(pageId).size()) {
                            break;
                        }
                        DrawDot dot_one = dot_number.get(pageId).get(gReplayCurrentNumber);
                        mBinding.penView.processDot(dot_one);
                        gReplayCurrentNumber++;
                        // The next dot is scheduled 10 ms later, so 500 dots take about 5 seconds.
                        Message obtain = Message.obtain();
                        obtain.sendingUid = 0;
                        obtain.what = gReplayCurrentNumber;
                        universalThreadHandler.sendMessageDelayed(obtain, 10L);
                        // 同时发送一个进度刷新信号给seekbar
                        Message obtain2 = Message.obtain();
                        obtain2.sendingUid = 2;
                        obtain2.what = 0;
                        universalThreadHandler.sendMessage(obtain2);
                        // Replay ends two dots early and the last dots are drawn by the full
                        // redraw. For a size of 100, the end signal is sent right after index 97
                        // is drawn. That signal runs before the queued index-98 message and
                        // removes it.
                        if (gReplayCurrentNumber >= (dot_number.get(pageId).size() - 2)) {
                            bIsReplay = false;
                            // 发送一个回放结束信号给seekbar
                            Message obtain1 = Message.obtain();
                            obtain1.sendingUid = 2;
                            obtain1.what = 1;
                            universalThreadHandler.sendMessage(obtain1);
                        }
                        break;
                    case 2:
                        switch (msg.what) {
                            case 0:
                                // Progress is in thousandths. For example, 250 of 1000 dots gives
                                // 250. The list is not empty here, because this message is only
                                // sent after a dot was drawn.
                                mBinding.layoutPlayDrawActivityDraw.setProgress(gReplayCurrentNumber * 1000 / dot_number.get(pageId).size());
                                break;
                            // The final redraw uses the alpha variant, so dots hidden by the
                            // eraser stay hidden after replay.
                            case 1:
                                // 回放结束
                                universalThreadHandler.removeCallbacksAndMessages(null);
                                // On the main thread, where live dots are added to the page's list.
                                runOnUiThread(() -> {
                                    mBinding.layoutPlayDrawActivityDraw.setStop();
                                    mBinding.penView.reset();
                                    for (DrawDot data : dot_number.get(pageId)) {
                                        processEachDotWithAlpha(data);
                                    }
                                });
                                break;
                        }
                        break;
                }
            }
        };
    }

    /**
     * 显示页面菜单
     */
    private void showPageMenu() {
        // Portrait slides the menu into place. Landscape only toggles visibility.
        showPageMenu = true;
        if (WindowUtil.notLandscapeMode()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutPageMenu, "translationY", 0);
            animator.setDuration(300);
            animator.start();
        } else {
            mBinding.layoutPageMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏页面菜单
     */
    private void hidePageMenu() {
        showPageMenu = false;
        if (WindowUtil.notLandscapeMode()) {
            // Slides the menu 100dp down (menuMove * 2.5) instead of hiding it, so showPageMenu
            // can slide it back to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutPageMenu, "translationY", menuMove * 2.5f);
            animator.setDuration(300);
            animator.start();
        } else {
            mBinding.layoutPageMenu.setVisibility(View.GONE);
        }
    }

    /**
     * 显示颜色菜单
     */
    private void showColorMenu() {
        showColorMenu = true;
        if (WindowUtil.notLandscapeMode()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutColorMenu, "translationY", 0);
            animator.setDuration(300);
            animator.start();
        } else {
            mBinding.layoutColorMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏颜色菜单
     */
    private void hideColorMenu() {
        showColorMenu = false;
        if (WindowUtil.notLandscapeMode()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutColorMenu, "translationY", menuMove * 2.5f);
            animator.setDuration(300);
            animator.start();
        } else {
            mBinding.layoutColorMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the play bar visible before sliding it in and sets the app-wide replay flag.
     */
    private void showProgressBar() {
        mBinding.layoutPlayDrawActivityDraw.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawActivityDraw, "translationY", 0);
        animator.setDuration(300);
        animator.start();
        layoutPlayShow = true;
        MyApplication.runReplyFlag = true;
    }

    private void hideProgressBar() {
        // The view becomes GONE only when the slide ends. The flags below are cleared at once.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawActivityDraw, "translationY", layoutHeight);
        animator.setDuration(300);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.layoutPlayDrawActivityDraw.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        layoutPlayShow = false;
        MyApplication.runReplyFlag = false;
    }

    @Override
    public void setListener() {
        // Each bottom menu action first hides the panels it does not own, so at most one of the
        // page menu, color menu and play bar stays open.
        super.setListener();
        // 绘制底部菜单栏
        menuListener = new LayoutDrawBottomMenu.ClickListener() {
            @Override
            public void onClickPen() {
                // Toggles the color menu.
                hidePageMenu();
                hideProgressBar();
                if (showColorMenu) {
                    hideColorMenu();
                } else {
                    showColorMenu();
                }
            }

            @Override
            public void onClickMark() {
                // Forwards to ivDrawMark, whose click and long click handlers do the work.
                mBinding.ivDrawMark.performClick();
            }

            @Override
            public void onLongClickMark() {
                mBinding.ivDrawMark.performLongClick();
            }

            @Override
            public void onClickEraser() {
                // A sealed book ignores the eraser tap, so the panels stay open.
                MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
                if (book.isSealed == 1) {
                    return;
                }
                hidePageMenu();
                hideColorMenu();
                hideProgressBar();
            }

            @Override
            public void onClickPage() {
                hideColorMenu();
                hideProgressBar();
                if (showPageMenu) {
                    hidePageMenu();
                } else {
                    showPageMenu();
                }
            }

            @Override
            public void onClickPublish() {
                // Publishing needs a current page and ignores rapid repeat taps.
                hidePageMenu();
                hideColorMenu();
                hideProgressBar();
                if (currentDataBean == null) {
                    return;
                }
                if (TimeUtil.isFastClick()) {
                    return;
                }
                // When nothing new was written, the book is sealed, or the page has no dots in
                // memory, the page opens for publishing at once. Otherwise the page and its icon
                // are saved first.
                if (screenShotCount == 0 || AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId).isSealed == 1 || dot_number.get(currentDataBean.getPageId()).isEmpty()){
                    ArrayList<String> pages = new ArrayList<>();
                    pages.add(currentDataBean.getPageId());
                    CommitPublishActivity.startActivity(mContext, pages, bookId);
                    return;
                }
                @SuppressLint("InflateParams")
                AlertDialog progressDialog = new AlertDialog.Builder(mContext, R.style.ProgressDialog)
                        .setView(LayoutInflater.from(mContext).inflate(R.layout.api_request_loading, null))
                        .create();
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The loading dialog is closed in every callback, but only a successful save opens
                // the publish screen.
                BookPointDBRebuildUtil.saveWriteTaskMustSaveIcon(DrawActivity.this, currentDataBean.getPageId(), true, new IRequestCallback() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {

                        }
                        screenShotCount = 0;
                        ArrayList<String> pages = new ArrayList<>();
                        pages.add(currentDataBean.getPageId());
                        CommitPublishActivity.startActivity(mContext, pages, bookId);
                    }

                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void onClickShared() {
                // Sharing needs a screenshot from the pen view and a current page.
                hidePageMenu();
                hideColorMenu();
                hideProgressBar();
                if (mBinding.penView.getScreenshot() == null) {
                    return;
                }
                if (currentDataBean == null) {
                    return;
                }
                if (TimeUtil.isFastClick()) {
                    return;
                }
                if (screenShotCount == 0 || AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId).isSealed == 1 || dot_number.get(currentDataBean.getPageId()).isEmpty()){
                    // Without a new save, the page's stored shrink icon is used, or its write icon
                    // when no shrink icon is set. sendWindowMessage later reads screenShotFile.
                    screenShotFile = !TextUtils.isEmpty(currentDataBean.getShrinkIcon()) ? currentDataBean.getShrinkIcon() : currentDataBean.getWriteIcon();
                    LastContactActivity.startActivity(mActivity);
                    return;
                }
                @SuppressLint("InflateParams")
                AlertDialog progressDialog = new AlertDialog.Builder(mContext, R.style.ProgressDialog)
                        .setView(LayoutInflater.from(mContext).inflate(R.layout.api_request_loading, null))
                        .create();
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                BookPointDBRebuildUtil.saveWriteTaskMustSaveIcon(DrawActivity.this, currentDataBean.getPageId(), true, new IRequestCallback() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {

                        }
                        screenShotCount = 0;
                        // The response is parsed as ShareDataBean, and only code 200 switches to
                        // the returned cloud icon and opens the contact picker.
                        ShareDataBean shareDataBean = GsonUtil.fromJson(data, ShareDataBean.class);
                        if (shareDataBean != null && shareDataBean.getCode() == 200) {
                            // 使用云图片
                            screenShotFile = !TextUtils.isEmpty(shareDataBean.getData().getShrinkIcon()) ? shareDataBean.getData().getShrinkIcon() : shareDataBean.getData().getWriteIcon();
                            LastContactActivity.startActivity(mActivity);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void onClickMore() {
                // The "more" popup offers send, delete, replay and note info for the current page.
                hidePageMenu();
                hideColorMenu();
                hideProgressBar();
                if (currentDataBean == null) {
                    return;
                }
                new XPopup.Builder(DrawActivity.this)
                        .asCustom(new DrawBottomMorePopupWindow(mActivity, currentDataBean.getPageId(), bookId, false)
                                .setClickListener(new DrawBottomMorePopupWindow.ClickListener() {
                                    @Override
                                    public void onClickSend() {
                                        // The screenshot is passed to SharedPictureActivity
                                        // through the static BitmapUtil.mBitmapShared field.
                                        BitmapUtil.mBitmapShared = mBinding.penView.getScreenshot();
                                        SharedPictureActivity.startActivity(mActivity);
                                    }

                                    @Override
                                    public void onClickDelete() {
                                        if (currentDataBean == null) {
                                            return;
                                        }
                                        // The loading indicator is hidden in
                                        // deletedPointCodeSuccess or deletedPointCodeFailure.
                                        showLoading();
                                        List<String> pages = new ArrayList<>();
                                        pages.add(currentDataBean.getPageId());
                                        mPresenter.deletedPointCode(pages, bookId);
                                    }

                                    @Override
                                    public void onClickReplay() {
                                        // Replay is ignored while the play bar is already shown.
                                        // Otherwise the state is reset and playback starts from
                                        // index 0.
                                        if (layoutPlayShow) {
                                            return;
                                        }
                                        showProgressBar();
                                        initDrawData();
                                        clickPlay();
                                        mBinding.layoutPlayDrawActivityDraw.setStart();
                                    }

                                    @Override
                                    public void onClickNoteInfo() {
                                        if (currentDataBean == null) {
                                            return;
                                        }
                                        new XPopup.Builder(DrawActivity.this)
                                                .asCustom(new NoteInfoWindow(DrawActivity.this, bookId, currentDataBean.getPageId(), UserManager.getUserId())).show();
                                    }
                                }))
                        .show();
            }

            @Override
            public void onShowEraserView(boolean select) {
                // dealEraser runs only for an unsealed book.
                MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
                if (book.isSealed == 1) {
                    return;
                }
                dealEraser(select);
            }
        };
        // Registered here so that receiveDot and getNoteCloudBookPageSuccess can call menuListener
        // as well.
        mBinding.layoutBottomMenuDraw.setClickListener(menuListener);
        mBinding.layoutTitleDraw.setOnClickListener(new LayoutTitleWithIcon.OnClickListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickSave() {
                ThumbnailAndMarkActivity.startActivity(mActivity, bookId);
            }
        });
        // 切换页面
        mBinding.layoutPageMenu.setClickListener(this::setCurrentPage);
        // 笔本颜色设置
        mBinding.layoutColorMenu.setCurrentColorSelect(this.currentColor);
        // Sets the shared color used by receiveDot for new dots and updates the pen view.
        mBinding.layoutColorMenu.setClickListener(color -> {
            BookPointDBRebuildUtil.currentColor = color;
            mBinding.penView.setPenColor(color);
            // In landscape, this simulates a tap on the bottom menu's pen button after a color is
            // picked.
            if (WindowUtil.landscapeMode()) {
                mBinding.layoutBottomMenuDraw.findViewById(R.id.iv_draw_bottom_menu_pen).performClick();
            }
        });
        mBinding.penView.setEraserTouchEventListener(new PenView.MoveListener() {
            @Override
            public void onMove(float x, float y) {
                // 将屏幕坐标换算为点码坐标
                float width = PenView.mEraserPaintWidth * 100.0F / mBinding.penView.getBG_WIDTH() / scaleX;
                // Converts screen pixels back to dot units, reversing the drawing formula. With
                // BG_WIDTH 1000 and scaleX 1, x = 500 gives 50. The eraser's pixel width converted
                // the same way, then halved, is used as both the x and y half-size.
                handlerEraseMove((int) ((x * 100.0F / mBinding.penView.getBG_WIDTH()) / scaleX),
                        (int) ((y / mBinding.penView.getBG_HEIGHT() / 0.00703F) / scaleY),
                        width / 2, width / 2);
            }

            @Override
            public void onScreen(boolean isOn) {
                // When the finger lifts, the collected erased indexes are uploaded if there are
                // any. uploadEraserDataSuccess then stores mListEraser.
                if (!isOn) {
                    if (!mListMovePoint.isEmpty()) {
                        mPresenter.uploadEraserData(mListMovePoint);
                    }
                }
            }
        });
        // A long press on the mark icon opens the bookmark popup at the bottom of the window.
        mBinding.ivDrawMark.setOnLongClickListener(v -> {
            BottomBookMarkPopupWindow bookMarkPopupWindow = new BottomBookMarkPopupWindow(mActivity, bookId);
            bookMarkPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            return true;
        });
        // 查看批注
        mBinding.annotationFlag.setOnClickListener(view -> {
            // Opens the annotation for the current page's task. The flag is only visible when the
            // page was submitted with a task id.
            if (currentDataBean == null) {
                return;
            }
            WindowDetailActivity.startActivity(this, null, currentDataBean.getTaskId(), WindowDetailActivity.FROM_ANNOTATION);
        });
        // Horizontal swipes move one page. A double tap closes the page.
        mBinding.rlDraw.setMoveListener(new FingerRelativeLayout.MoveListener() {
            @Override
            public void moveLeft() {
                onMoveLeft();
            }

            @Override
            public void moveRight() {
                onMoveRight();
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onDoubleClick() {
                // 双击退出页面
                finish();
            }
        });
        mBinding.layoutPlayDrawActivityDraw.setClickListener(new LayoutPlayDraw.ClickListener() {
            @Override
            public void onClickPlay() {
                // 开始回放
                initDrawData();
                clickPlay();
            }

            @Override
            public void onClickStop() {
                // Pausing keeps gReplayCurrentNumber, so only the queued messages are dropped.
                bIsReplay = false;
                universalThreadHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onClickClose() {
                // Closing rewinds to 0 and clears the seekbar as well as stopping.
                hideProgressBar();
                bIsReplay = false;
                universalThreadHandler.removeCallbacksAndMessages(null);
                gReplayCurrentNumber = 0;
                mBinding.layoutPlayDrawActivityDraw.setProgress(0);
                mBinding.layoutPlayDrawActivityDraw.setStop();
            }

            @Override
            public void onSeekBarStart() {
                // Dragging the seekbar pauses replay until onSeekBarStop.
                bIsReplay = false;
                universalThreadHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSeekBarStop(int progress) {
                // The index is derived from progress in thousandths. For example, with 400 dots
                // and progress 250, the index is 100. parseSeekEnd redraws dots 0 to 99, and
                // replay resumes at 100.
                universalThreadHandler.removeCallbacksAndMessages(null);
                mBinding.layoutPlayDrawActivityDraw.setStart();
                gReplayCurrentNumber = (int) (dot_number.get(pageId).size() * progress * 0.001f);
                // Only a negative progress reaches this branch. It restarts from a blank view.
                if (gReplayCurrentNumber < 0) {
                    mBinding.penView.reset();
                    gReplayCurrentNumber = 0;
                    bIsReplay = true;
                    MyApplication.runReplyFlag = true;
                } else {
                    // Seeking to the end redraws everything except the last dot and queues the end
                    // signal. That signal runs first and clears the index message queued below.
                    if (gReplayCurrentNumber >= dot_number.get(pageId).size()) {
                        bIsReplay = false;
                        parseSeekEnd(dot_number.get(pageId).size() - 1);
                        Message obtain1 = Message.obtain();
                        obtain1.sendingUid = 2;
                        obtain1.what = 1;
                        universalThreadHandler.sendMessage(obtain1);
                    } else {
                        parseSeekEnd(gReplayCurrentNumber);
                        bIsReplay = true;
                        MyApplication.runReplyFlag = true;
                    }
                }
                // A uid 0 message is sent in every branch, and the handler itself stops at the end
                // of the list.
                Message obtain = Message.obtain();
                obtain.sendingUid = 0;
                obtain.what = gReplayCurrentNumber;
                universalThreadHandler.sendMessage(obtain);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned "select" list of conversations triggers a send, whatever the requestCode or
        // resultCode.
        if (data != null) {
            ArrayList<Conversation> select = data.getParcelableArrayListExtra("select");
            if (select != null && select.size() > 0) {
                sendWindowMessage(select);
            }
        }
    }

    private String screenShotFile;

    /**
     * 向选中的会话发送笔记消息
     */
    private void sendWindowMessage(List<Conversation> data) {
        // Needs a current page and an image URL set earlier by onClickShared.
        if (currentDataBean == null || TextUtils.isEmpty(screenShotFile)) {
            return;
        }
        WorkImageMessageBean bean = new WorkImageMessageBean();
        bean.setMsgTitle("笔记");
        bean.setMsgSource(getString(R.string.cloud_note));
        bean.setWorkId(currentDataBean.getTaskId());
        bean.setMsgAuthor(UserManager.getUserName());
        bean.setMsgImageUrl(screenShotFile);
        // 图片长宽
        WorkImageExtraBean extra = new WorkImageExtraBean();
        extra.setBookId(this.bookId);
        extra.setStudentId(UserManager.getUserId());
        extra.setPageId(currentDataBean.getPageId());
        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        extra.setIp(book.ip);
        extra.setWidth(book.width);
        extra.setHeight(book.height);
        bean.setExtra(extra);
        // The message body is the same JSON for every chosen conversation.
        String currentGroupId = UserManager.getCurrentGroupId();
        WorkImageMessage message;
        for (Conversation conversation : data) {
            String targetId = conversation.getTargetId();
            if (!TextUtils.isEmpty(currentGroupId)) {
                // With a current group set, a private target id without "_" gets "_" + group id
                // appended. For example, "u1" with group "g9" becomes "u1_g9". Ids that already
                // contain "_", non-private conversations and the fixed id "666666" are left
                // unchanged.
                if (!targetId.contains("_")
                        && conversation.getConversationType() == Conversation.ConversationType.PRIVATE
                        && !"666666".equals(targetId)) {
                    targetId = targetId + "_" + currentGroupId;
                }
            }
            message = WorkImageMessage.obtain(GsonUtil.toJson(bean));
            IMCenter.getInstance().sendMessage(conversation.getConversationType(),
                    targetId, message,
                    "分享消息", "", null);
        }
        // The toast appears once all sends are issued. The send callback is null, so no result is
        // observed.
        ToastUtil.showToast("发送成功");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_draw_mark:
                if (currentDataBean == null) {
                    return;
                }
                // The new state comes back through markBookSuccess or markBookFailure.
                mPresenter.markBook(currentDataBean.getPageId(), bookId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getNoteCloudBookSuccess(String bookId, NoteCloudBookBean noteCloudBook, boolean preparedNewData) {
        // mList is replaced, and each page is upserted into MyBookInfo before its dots are
        // considered.
        mList.clear();
        mList.addAll(noteCloudBook.getData());
        MyBookInfoDao myBookInfoDao = AppDatabase.getInstance().myBookInfoDao();
        for (NoteCloudBookBean.DataBean dataBean : noteCloudBook.getData()) {
            myBookInfoDao.insertWrapper(bookId, dataBean);
            // With preparedNewData true, only page metadata is refreshed and the in-memory dots
            // stay as they are.
            if (preparedNewData) {
                continue;
            }
            // Otherwise each page's dots are rebuilt from its stored MyBookPageInfo records, whose
            // text field is a JSON array of DrawDot, in record order.
            dot_number.get(dataBean.getPageId()).clear();
            List<MyBookPageInfo> myBookPageInfos = AppDatabase.getInstance().myBookPageInfoDao()
                    .getBookPageInfoWithSBookIdAndPageId(bookId, dataBean.getPageId());
            for (MyBookPageInfo pageInfo : myBookPageInfos) {
                List<DrawDot> points = new Gson().fromJson(pageInfo.text, new TypeToken<List<DrawDot>>() {
                }.getType());
                dot_number.putAll(dataBean.getPageId(), points);
            }
            HLog.e(dot_number.get(dataBean.getPageId()).size() + "...");
        }
    }

    @Override
    public void getNoteCloudBookPageSuccess(String bookId, String pageId) {
        // Finds the requested page. If it is not in mList, currentDataBean and currentIndex keep
        // their earlier values.
        for (NoteCloudBookBean.DataBean page : mList) {
            if (TextUtils.equals(page.getPageId(), pageId)) {
                currentDataBean = page;
                currentIndex = mList.indexOf(page);
                break;
            }
        }
        // pageId is switched even when the page was not found, so later dots are keyed to the
        // requested page.
        this.pageId = pageId;
        mBinding.layoutPageMenu.setData(mList, currentIndex);
        // Opens the page menu if it is closed. onClickPage toggles, so it is only called when
        // showPageMenu is false.
        if (menuListener != null) {
            if (!showPageMenu) {
                menuListener.onClickPage();
                mBinding.layoutBottomMenuDraw.selectPageMenu();
            }
        }
    }

    /**
     * 刷新内存缓存<br/>
     * 全部点加载完成后，把临时缓存中的点合并到正式缓存
     */
    @Override
    public void refreshMemoryCache(String bookId, String pageId, boolean reBuild, boolean hasNewData, boolean hasOldData, ArrayList<DrawDot> dotArrays) {
        // 标识当前页面的内存已准备好
        pageSyncStatus.put(pageId, true);
        // Marks the page ready, so processEachDot starts drawing its dots and switchIfNeedSync no
        // longer refetches it.
        if (reBuild) {
            if (hasNewData) {
                // 首次回调时先清空当前页面的数据
                dot_number.get(pageId).clear();
            }
            dot_number.putAll(pageId, dotArrays);
        }
        // 合并临时缓存
        if (hasOldData) {
            // Merges dots buffered under "_temp" after the loaded ones and sets the load-result
            // flag, so receiveDot uses the plain key from now on.
            pageSyncStatus.put(pageId + SUFFIX_LOAD_RESULT, true);
            dot_number.get(pageId).addAll(dot_number.get(pageId + SUFFIX));
        }
        HLog.e("HYM ----:handleSwitchPage");
        // Other pages only update memory. Only the page on screen is redrawn.
        if (!TextUtils.equals(pageId, this.pageId)) {
            return;
        }
        // For new data, the numeric ids are taken from the key ("12.3" gives 12 and 3), the
        // bookmark and annotation state are refreshed, and after the background loads the view is
        // reset and every dot is redrawn.
        if (hasNewData) {
            // 拆分pageId获取对应的bookId和pageNo
            String[] strSplit = pageId.split("\\.");
            gCurBookID = Integer.parseInt(strSplit[0]);
            gCurPageID = Integer.parseInt(strSplit[1]);
            MyBookInfo mMyBookInfo = AppDatabase.getInstance().myBookInfoDao().getBookInfoWithSBookIdAndPageId(bookId, pageId);
            boolean mark = mMyBookInfo != null && mMyBookInfo.isBookmark == 1;
            mBinding.ivDrawMark.setSelected(mark);
            mBinding.layoutBottomMenuDraw.syncMarkStatus(mark);
            if (currentDataBean != null) {
                mBinding.annotationFlag.setVisibility((currentDataBean.getIsSubmit() == 1 && !TextUtils.isEmpty(currentDataBean.getTaskId())) ? View.VISIBLE : View.GONE);
            }
            // 加载背景等待需要时间，需要等加载后再设置绘制
            setBackgroundImage(pageId, new ICallBack() {
                @Override
                public void onSuccess() {
                    mBinding.penView.reset();
                    drawExistingStroke(pageId);
                }

                @Override
                public void onFail() {

                }
            });
        } else {
            // 直接绘制新获取的笔迹
            for (DrawDot dot : dotArrays) {
                // Without new data, only the dots in this batch are drawn on top of what is
                // already shown.
                mBinding.penView.setNoteParameter(dot.bookId, dot.pageId);
                mBinding.penView.processDotWithAlpha(dot);
            }
        }
    }

    /**
     * Starts a save for the page being left if the drawDot table still has rows for it. The save
     * runs asynchronously and does not block the move.
     */
    private void checkBeforeMove(NoteCloudBookBean.DataBean pageInfo) {
        String[] ids = pageInfo.getPageId().split("\\.");
        List<DrawDot> drawDots = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]));
        if (!drawDots.isEmpty()) {
            // 只要切换前存在本次未保存的笔迹，一定保存
            BookPointDBRebuildUtil.saveWriteTask(this, pageInfo.getPageId(), true, new ICallBack() {
                @Override
                public void onSuccess() {
                    screenShotCount = 0;
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * Same save check as checkBeforeMove, but keyed by numeric ids. Before any page is resolved,
     * these ids are -1.
     */
    private void checkBeforeSwitchPage(int bookID, int pageID) {
        List<DrawDot> drawDots = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(bookID, pageID);
        if (!drawDots.isEmpty()) {
            // 只要切换前存在本次未保存的笔迹，一定保存
            BookPointDBRebuildUtil.saveWriteTask(this, bookID + "." + pageID, true, new ICallBack() {
                @Override
                public void onSuccess() {
                    screenShotCount = 0;
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    private void onMoveLeft() {
        // The current page is saved before the index check, so even a swipe at the first page
        // triggers the save.
        if (currentDataBean == null) {
            return;
        }
        checkBeforeMove(currentDataBean);
        if (mList == null || mList.size() == 0 || bookId == null) {
            return;
        }
        // At index 0 a toast is shown and nothing moves. The page menu is told the new index
        // before the data switches.
        if (currentIndex == 0) {
            ToastUtil.showToast(getString(R.string.load_all_data));
        } else {
            currentIndex--;
            // 让page-menu刷新页面
            mBinding.layoutPageMenu.onMoveLeft(currentIndex);
            currentDataBean = mList.get(currentIndex);
            switchIfNeedSync();
        }
    }

    private void onMoveRight() {
        if (currentDataBean == null) {
            return;
        }
        checkBeforeMove(currentDataBean);
        if (mList == null || mList.size() == 0 || bookId == null) {
            return;
        }
        // At the last index a toast is shown and nothing moves.
        if (currentIndex >= mList.size() - 1) {
            ToastUtil.showToast(getString(R.string.load_all_data));
        } else {
            currentIndex++;
            mBinding.layoutPageMenu.onMoveRight(currentIndex);
            currentDataBean = mList.get(currentIndex);
            switchIfNeedSync();
        }
    }

    /**
     * 切换页面
     *
     * @param position position
     */
    public void setCurrentPage(int position) {
        // Called from page menu taps and after a deletion. The page being left is saved before
        // position is applied.
        if (currentDataBean == null) {
            return;
        }
        checkBeforeMove(currentDataBean);
        currentIndex = position;
        currentDataBean = mList.get(position);
        switchIfNeedSync();
    }

    private void switchIfNeedSync() {
        if (currentDataBean == null) {
            return;
        }
        // A page already in memory is redrawn from dot_number. Otherwise the presenter is asked to
        // load its point data.
        Boolean hasSync = pageSyncStatus.get(currentDataBean.getPageId());
        if (hasSync != null && hasSync) {
            handleAfterMove();
        } else {
            mPresenter.getBookPagePointCode(bookId, currentDataBean.getPageId());
        }
    }

    /**
     * 切换页面后需要做的刷新工作
     */
    private void handleAfterMove() {
        if (currentDataBean == null) {
            return;
        }
        // pageId and the numeric ids change before the background loads, so dots arriving
        // meanwhile are keyed to the new page.
        pageId = currentDataBean.getPageId();
        String[] idArray = pageId.split("\\.");
        gCurBookID = Integer.parseInt(idArray[0]);
        gCurPageID = Integer.parseInt(idArray[1]);
        HLog.e("HYM ----:handleAfterMove");
        // 背景加载完成后再绘制笔迹
        setBackgroundImage(pageId, new ICallBack() {
            @Override
            public void onSuccess() {
                drawExistingStroke(pageId);
                mBinding.scrollLayout.smoothScrollTo(0, 0);
            }

            @Override
            public void onFail() {

            }
        });
        // Bookmark and annotation state come from the cached page bean, which markBookSuccess
        // keeps up to date.
        mBinding.ivDrawMark.setSelected(currentDataBean.getIsBookmark() == 1);
        mBinding.layoutBottomMenuDraw.syncMarkStatus(currentDataBean.getIsBookmark() == 1);
        mBinding.annotationFlag.setVisibility((currentDataBean.getIsSubmit() == 1 && !TextUtils.isEmpty(currentDataBean.getTaskId()))
                ? View.VISIBLE : View.GONE);
    }

    /**
     * 绘制内存中已有的笔迹
     *
     * @param pageId pageId
     */
    private void drawExistingStroke(String pageId) {
        // Draws every stored dot of the page with its alpha, so erased dots, which have alpha 0,
        // stay hidden.
        if (dot_number != null && !dot_number.isEmpty()) {
            List<DrawDot> drawDots = dot_number.get(pageId);
            for (int i = 0; i < drawDots.size(); i++) {
                DrawDot drawDot = drawDots.get(i);
                mBinding.penView.setNoteParameter(drawDot.bookId, drawDot.pageId);
                mBinding.penView.processDotWithAlpha(drawDot);
            }
        }
    }

    /**
     * 回放时绘制一个点
     */
    private void processEachDotNormal(DrawDot dot) {
        // Used by parseSeekEnd to redraw without alpha. Dots with negative force are skipped.
        if (dot.force < 0) {
            return;
        }
        // The value from DotUtils.joiningTogether(x, fx) is turned into pixels as BG_WIDTH * 0.01
        // * value * scaleX. For example, BG_WIDTH 1000, value 50 and scale 1 give 500. Y uses
        // BG_HEIGHT * 0.00703 instead.
        float x = DotUtils.joiningTogether(dot.x, dot.fx);
        float y = DotUtils.joiningTogether(dot.y, dot.fy);
        float xx = mBinding.penView.getBG_WIDTH() * 0.01f * x;
        float xxx = xx * scaleX;
        float yy = mBinding.penView.getBG_HEIGHT() * 0.00703f * y;
        float yyy = yy * scaleY;
        // Types 0 and 1 are drawn only with positive force, and type 2 only with zero force. Any
        // other combination draws nothing.
        if (dot.force > 0) {
            if (dot.type == 0) {
                mBinding.penView.processDot(xxx, yyy, dot.force, 0, dot.color);
            }
            if (dot.type == 1) {
                mBinding.penView.processDot(xxx, yyy, dot.force, 1, dot.color);

            }
        } else {
            if (dot.type == 2) {
                mBinding.penView.processDot(xxx, yyy, dot.force, 2, dot.color);
            }
        }
    }

    /**
     * 回放时绘制一个点
     * 含有透明度
     */
    private void processEachDotWithAlpha(DrawDot dot) {
        // Same conversion and type rules as processEachDotNormal, but the dot's alpha is passed to
        // the view.
        if (dot.force < 0) {
            return;
        }
        float x = DotUtils.joiningTogether(dot.x, dot.fx);
        float y = DotUtils.joiningTogether(dot.y, dot.fy);
        float xx = mBinding.penView.getBG_WIDTH() * 0.01f * x;
        float xxx = xx * scaleX;
        float yy = mBinding.penView.getBG_HEIGHT() * 0.00703f * y;
        float yyy = yy * scaleY;
        if (dot.force > 0) {
            if (dot.type == 0) {
                mBinding.penView.processDotWithAlpha(xxx, yyy, dot.force, 0, dot.alpha, dot.color);
            }
            if (dot.type == 1) {
                mBinding.penView.processDotWithAlpha(xxx, yyy, dot.force, 1, dot.alpha, dot.color);
            }
        } else {
            if (dot.type == 2) {
                mBinding.penView.processDotWithAlpha(xxx, yyy, dot.force, 2, dot.alpha, dot.color);
            }
        }
    }

    private MyBook getCurrentBook() {
        // The book is looked up once and then reused for the activity's lifetime.
        if (currentBook != null) {
            return currentBook;
        } else {
            currentBook = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
            return currentBook;
        }
    }

    /**
     * 绘制一个点
     *
     * @param dot dot
     */
    private void processEachDot(DrawDot dot) {
        // 这个条件为假，说明这个点是多余的
        if (dot.force < 0) {
            return;
        }
        // The handling order matters. Invalid dots are dropped, coordinates are remapped,
        // ownership of the book is checked, then a page switch is handled, and only then is the
        // dot drawn.
        int bookID = dot.bookId;
        int pageID = dot.pageId;
        // 忽略页码或本码为负数的点
        if (pageID >= 0 && bookID >= 0) {
        } else {
            return;
        }
        // 该区域的点坐标需要做偏移
        if (dot.sectionID == 2 && dot.ownerID == 200) {
            // In section 2 with owner 200, two rectangles are shifted to the origin, and any other
            // dot there is dropped. For example, (500, 100) becomes (95, 80). The dot is changed
            // in place, so the copy stored in dot_number is shifted too.
            if (dot.x > 405 && dot.y > 20 && dot.x < 615 && dot.y < 175) {
                dot.x -= 405;
                dot.y -= 20;
            } else if (dot.x > 0 && dot.y > 200 && dot.x < 260 && dot.y < 390) {
                dot.x -= 0;
                dot.y -= 200;
            } else {
                return;
            }
        }
        // Once a hand-off to another book has begun, every further dot is ignored.
        if (newBook) {
            return;
        }
        try {
            MyBook currentBook = getCurrentBook();
            String[] pointCodeArray;
            // printingId is read as "book.firstPage.lastPage". A dot with a different book, or a
            // page outside the first to last range, belongs to another notebook.
            pointCodeArray = currentBook.printingId.split("\\.");
            int sbook1 = NumberUtil.parseInt(pointCodeArray[0]);
            int spage1 = NumberUtil.parseInt(pointCodeArray[1]);
            int spage2 = NumberUtil.parseInt(pointCodeArray[2]);
            if ((dot.bookId != sbook1) || (dot.pageId < spage1) || (dot.pageId > spage2)) {
                // 进行跳转到新的笔记本
                newBook = true;
                // The dot's book and page are looked up in the library, then the user's book for
                // that library entry. With no such book the page closes. Otherwise a new
                // DrawActivity opens on "book.page".
                BookLibrary bookLibrary = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(dot.bookId, dot.pageId);
                MyBook fingerPrintBook = AppDatabase.getInstance().myBookDao().getTargetBookWithExerciseId(bookLibrary.sBookId);
                if (fingerPrintBook == null) {
                    // 点码不属于已有笔本，退出当前页面
                    MyApplication.runDrawFlag = false;
                    finish();
                } else {
                    Intent intent = new Intent(this, DrawActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bookId", fingerPrintBook.sBookId);
                    intent.putExtra("pageId", dot.bookId + "." + dot.pageId);
                    intent.putExtra("startType", 1);
                    finish();
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a null book or a printingId with fewer than three parts,
            // closes the page. Execution still continues below.
            finish();
        }
        // 说明发生了页面切换
        if (pageID != gCurPageID) {
            // Only a type 0 dot on another page switches pages. The page being left is saved
            // first, and then pageId and the numeric ids move to the dot's page.
            if (dot.type == 0) {
                HLog.e("HYM ----:切页");
                // 对上一页进行写入更新
                checkBeforeSwitchPage(gCurBookID, gCurPageID);
                pageId = dot.bookId + "." + dot.pageId;
                gCurPageID = pageID;
                gCurBookID = bookID;
                MyBookInfo mMyBookInfo = AppDatabase.getInstance().myBookInfoDao().getBookInfoWithSBookIdAndPageId(bookId, pageId);
                // With no MyBookInfo row, the page is new: the view scrolls to the top, the page
                // is saved, and the book is refetched with preparedNewData true.
                if (mMyBookInfo == null) {
                    HLog.e("new page");
                    // 移动到顶部
                    mBinding.scrollLayout.smoothScrollTo(0, 0);
                    BookPointDBRebuildUtil.saveWriteTask(DrawActivity.this, gCurBookID + "." + gCurPageID, true, new ICallBack() {
                        @Override
                        public void onSuccess() {
                            screenShotCount = 0;
                            // 先写入图标, 然后再去查询最新的结果
                            mPresenter.getNoteCloudBook(bookId, pageId, true);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    // A known page that is already in memory is shown at once and the page menu is
                    // refreshed. Otherwise its point data is reloaded.
                    Boolean hasSync = pageSyncStatus.get(pageId);
                    if (hasSync != null && hasSync) {
                        HLog.e("old page");
                        for (NoteCloudBookBean.DataBean page : mList) {
                            if (TextUtils.equals(page.getPageId(), pageId)) {
                                currentDataBean = page;
                                currentIndex = mList.indexOf(page);
                                handleAfterMove();
                                mBinding.layoutPageMenu.setData(mList, currentIndex);
                                break;
                            }
                        }
                    } else {
                        HLog.e("old page refresh");
                        // 直接对当前页面进行内存刷新
                        mPresenter.getBookPagePointCode(bookId, pageId);
                    }
                }
            }
        }
        // 页面数据已准备好时绘制并记录点
        Boolean aBoolean = pageSyncStatus.get(pageId);
        // Dots for a page that is not ready yet are only kept in dot_number. They are drawn when
        // refreshMemoryCache redraws the page.
        if (aBoolean != null && aBoolean) {
            savePointData(dot, bookID, pageID);
        }
    }

    private void savePointData(DrawDot dot, int bookID, int pageID) {
        // Uses the same dot-to-pixel conversion as processEachDotNormal.
        float valueX = DotUtils.joiningTogether(dot.x, dot.fx);
        float valueY = DotUtils.joiningTogether(dot.y, dot.fy);
        float x = mBinding.penView.getBG_WIDTH() * 0.01f * valueX;
        float realX = x * scaleX;
        float y = mBinding.penView.getBG_HEIGHT() * 0.00703f * valueY;
        float realY = y * scaleY;
        int force = dot.force;
        // Changes the view's color only if this dot's color string differs from the current color.
        setPenColor(dot.color);
        if (force > 0) {
            if (dot.type == 0) {
                // Forbid calculation for an error pageId
                if (pageID < 0 || bookID < 0) {
                    return;
                }
                // 绘制点
                mBinding.penView.processDot(realX, realY, force, 0, dot.color);
            }
            if (dot.type == 1) {
                mBinding.penView.processDot(realX, realY, force, 1, dot.color);
            }
            // The scroll layout follows the pen on every drawn dot with positive force.
            mBinding.scrollLayout.setScrollDistance(realX, realY);
        } else {
            // A type 2 dot with zero force is drawn, then the archive check runs. If any stored
            // drawDot row of this page lies inside one of the book's archive frames for the page,
            // the page is saved and then sealed.
            if (dot.type == 2) {
                mBinding.penView.processDot(realX, realY, force, 2, dot.color);
                MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
                if (book == null) {
                    return;
                }
                // The frames are stored as a JSON list on the archive area, which is looked up by
                // the book's exerciseId and the dot's page id.
                BookArchiveArea bookArchiveArea = AppDatabase.getInstance().bookArchiveAreaDao().getTargetBookArea(book.exerciseId, dot.pageId);
                if (bookArchiveArea != null && !TextUtils.isEmpty(bookArchiveArea.frame)) {
                    List<NoteFormMetaPageFrameBean> noteFormMetaPageFrameBeans =
                            new Gson().fromJson(bookArchiveArea.frame, new TypeToken<List<NoteFormMetaPageFrameBean>>() {
                            }.getType());
                    if (noteFormMetaPageFrameBeans == null || noteFormMetaPageFrameBeans.isEmpty()) {
                        return;
                    }
                    boolean isInClickRegion = false;
                    // The drawDot rows of the whole page are checked, not only the stroke just
                    // finished.
                    List<DrawDot> drawDots = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(bookID, pageID);
                    if (drawDots == null || drawDots.isEmpty()) {
                        return;
                    }
                    for (DrawDot dotOne : drawDots) {
                        // 判断点是否在归档区域内
                        if (checkEachDotInArea(dotOne, noteFormMetaPageFrameBeans)) {
                            isInClickRegion = true;
                            break;
                        }
                    }
                    if (!isInClickRegion) {
                        return;
                    }
                    // After the save starts, the presenter seals the page. onSealedPageSuccess
                    // then marks the whole book as sealed locally.
                    BookPointDBRebuildUtil.saveWriteTask(this, pageId, true, new ICallBack() {
                        @Override
                        public void onSuccess() {
                            screenShotCount = 0;
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    // 对当前页面进行封印
                    mPresenter.doSealedPage(bookId, bookID + "." + pageID);
                }
            }
        }
    }

    private boolean checkEachDotInArea(DrawDot dotOne, List<NoteFormMetaPageFrameBean> noteFormMetaPageFrameBeans) {
        // The dot is converted to pixels with the same formula as drawing, so the frames are
        // compared in screen space.
        float valueX = DotUtils.joiningTogether(dotOne.x, dotOne.fx);
        float valueY = DotUtils.joiningTogether(dotOne.y, dotOne.fy);
        float x = mBinding.penView.getBG_WIDTH() * 0.01f * valueX;
        float realX = x * scaleX;
        float y = mBinding.penView.getBG_HEIGHT() * 0.00703f * valueY;
        float realY = y * scaleY;
        for (NoteFormMetaPageFrameBean item : noteFormMetaPageFrameBeans) {
            if (item == null) {
                continue;
            }
            // Edges count as inside. For example, a frame at (100, 200) with width 50 and height
            // 30 covers x from 100 to 150 and y from 200 to 230.
            if (realX >= item.getLeftUpX() && realY >= item.getLeftUpY()
                    && realX <= item.getLeftUpX() + item.getWidth() && realY <= item.getLeftUpY() + item.getHeight()) {
                return true;
            }
        }
        return false;
    }

    private void initDrawData() {
        // Does nothing without a current page. Otherwise it sets replay mode, rewinds to index 0,
        // drops queued messages and clears the view.
        if (currentDataBean == null) {
            return;
        }
        // 开始回放
        bIsReplay = true;
        MyApplication.runReplyFlag = true;
        gReplayCurrentNumber = 0;
        universalThreadHandler.removeCallbacksAndMessages(null);
        mBinding.penView.reset();
    }

    private void clickPlay() {
        // Rapid repeat taps are ignored.
        if (TimeUtil.isFastClick()) {
            return;
        }
        mBinding.layoutPlayDrawActivityDraw.setStart();
        // Because the index was just set to 0, the near-end test holds only for pages with three
        // or fewer dots. Either way the view is reset, and replay starts from index 0.
        gReplayCurrentNumber = 0;
        universalThreadHandler.removeCallbacksAndMessages(null);
        // 回放已接近结束时，从头开始
        if (gReplayCurrentNumber >= dot_number.get(pageId).size() - 3) {
            gReplayCurrentNumber = 0;
            mBinding.penView.reset();
        }
        if (gReplayCurrentNumber == 0) {
            mBinding.penView.reset();
        }
        bIsReplay = true;
        MyApplication.runReplyFlag = true;
        // The first dot is sent right away, and the handler chains the rest every 10 ms.
        Message obtain = Message.obtain();
        obtain.sendingUid = 0;
        obtain.what = gReplayCurrentNumber;
        universalThreadHandler.sendMessage(obtain);
    }

    /**
     * seekbar改变时恢复到指定位置
     *
     * @param progress 当前seekbar进度对应坐标的index
     */
    private void parseSeekEnd(int progress) {
        // Runs on the calling thread. It clears queued replay messages and the view, then redraws
        // dots with index 0 up to progress - 1.
        universalThreadHandler.removeCallbacksAndMessages(null);
        mBinding.penView.reset();
        List<DrawDot> drawDots = new ArrayList<>();
        // For example, progress 100 draws indexes 0 to 99, and the handler resumes at 100.
        for (int i = 0; i < progress; i++) {
            drawDots.add(dot_number.get(pageId).get(i));
        }
        // A drawing failure is printed and the rest of the list is skipped.
        try {
            for (DrawDot dot : drawDots) {
                processEachDotNormal(dot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启擦除功能
     */
    private void startEraseThread() {
        // Sets up erase mode synchronously. The page's in-memory dots are replaced by those of its
        // stored MyBookPageInfo records, so erasing works on saved data. dealEraser saves new
        // strokes first for this reason.
        erasePageId = pageId;
        List<MyBookPageInfo> infoList = AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId);
        mListEraser.clear();
        dot_number.get(pageId).clear();
        // Each record keeps its codeId and its list of dots. The same DrawDot objects go into both
        // mListEraser and dot_number, so hiding a dot affects both.
        for (MyBookPageInfo info : infoList) {
            BookPointDrawDotBean.DataBean dataBean = new BookPointDrawDotBean.DataBean();
            dataBean.setBookIdStr(info.sBookId);
            dataBean.setCodeIdStr(info.codeId);
            //转换成点集合
            Gson mGson = new Gson();
            ArrayList<DrawDot> dataList = mGson.fromJson(info.text,
                    new TypeToken<List<DrawDot>>() {
                    }.getType());
            dataBean.setText(dataList);
            mListEraser.add(dataBean);
            dot_number.putAll(pageId, dataList);
        }
        // Erased indexes from an earlier session are dropped before the view enters eraser mode.
        mListMovePoint.clear();
        mBinding.penView.setIsEraser(true);
    }

    private void handlerEraseMove(int pointX, int pointY, float widthForX, float widthForY) {
        // Nothing happens until startEraseThread has loaded records.
        if (mListEraser == null) {
            return;
        }
        if (mListEraser.size() == 0) {
            return;
        }
        // Hides every dot whose whole-number x and y fall strictly inside the box around the
        // point. For example, pointX 50 with half-width 2 matches x from 49 to 51.
        for (DrawDot dotOne : dot_number.get(pageId)) {
            if (dotOne.x > pointX - widthForX
                    && dotOne.x < pointX + widthForX) {
                if (dotOne.y > pointY - widthForY
                        && dotOne.y < pointY + widthForY) {
                    //符合擦除条件，隐藏该点
                    dotOne.setAlpha(0);
                }
            }
        }
        // The same test is run per record, and each hit's index in that record's list is stored
        // under the record's codeId for upload.
        for (BookPointDrawDotBean.DataBean dataBean : mListEraser) {
            for (int i = 0; i < dataBean.getText().size(); i++) {
                DrawDot dotOne = dataBean.getText().get(i);
                if (dotOne.x > pointX - widthForX
                        && dotOne.x < pointX + widthForX) {
                    if (dotOne.y > pointY - widthForY
                            && dotOne.y < pointY + widthForY) {
                        //符合擦除删除条件，在此存储用户擦除点
                        dotOne.setAlpha(0);
                        // The first hit for a codeId creates its list, and later hits, including
                        // repeats, are added to it.
                        if (mListMovePoint.containsKey(dataBean.getCodeIdStr())) {
                            List<Integer> moveDot = mListMovePoint.get(dataBean.getCodeIdStr());
                            Objects.requireNonNull(moveDot).add(i);
                        } else {
                            List<Integer> moveDot = new ArrayList<>();
                            moveDot.add(i);
                            mListMovePoint.put(dataBean.getCodeIdStr(), moveDot);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理擦除功能是否启用
     *
     * @param select 是否启用
     */
    private void dealEraser(boolean select) {
        // Turning the eraser on needs a current page.
        if (currentDataBean == null) {
            return;
        }
        if (select) {
            // With no new strokes, erase mode starts at once. Otherwise the page and its icon are
            // saved, the page data is refreshed, and only then does erasing start.
            if (screenShotCount == 0) {
                startEraseThread();
                return;
            }
            // 先写入图标，然后再查询最新的结果
            @SuppressLint("InflateParams")
            AlertDialog progressDialog = new AlertDialog.Builder(mContext, R.style.ProgressDialog)
                    .setView(LayoutInflater.from(mContext).inflate(R.layout.api_request_loading, null))
                    .create();
            // A loading dialog that cannot be dismissed by touching outside stays up until the
            // save and refresh finish.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            BookPointDBRebuildUtil.saveWriteTaskMustSaveIcon(this, currentDataBean.getPageId(), true, new IRequestCallback() {
                @Override
                public void onSuccess(String data) {
                    screenShotCount = 0;
                    // The page data is reloaded before erasing so that the stored records include
                    // the strokes just saved.
                    mPresenter.refreshPageDataWithCallback(bookId, currentDataBean.getPageId(), new ICallBack() {
                        @Override
                        public void onSuccess() {
                            try {
                                progressDialog.dismiss();
                                startEraseThread();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFail() {
                            // Any failure closes the dialog and unselects the eraser menu, so
                            // erase mode is never entered.
                            progressDialog.dismiss();
                            mBinding.layoutBottomMenuDraw.unSelectEraseMenu();
                        }
                    });

                }

                @Override
                public void onError(String errorMsg, String errorCode) {
                    progressDialog.dismiss();
                    mBinding.layoutBottomMenuDraw.unSelectEraseMenu();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    progressDialog.dismiss();
                    mBinding.layoutBottomMenuDraw.unSelectEraseMenu();
                }
            });
        } else {
            // Turning the eraser off only leaves eraser mode. Erased data was already uploaded
            // when the finger lifted.
            erasePageId = null;
            mBinding.penView.setIsEraser(false);
        }
    }


    @Override
    public void markBookSuccess(boolean mark) {
        // The icon and menu are updated first, then the cached page bean, so handleAfterMove shows
        // the right state on a later visit.
        mBinding.ivDrawMark.setSelected(mark);
        mBinding.layoutBottomMenuDraw.syncMarkStatus(mark);
        if (currentDataBean == null) {
            return;
        }
        currentDataBean.setIsBookmark(mark ? 1 : 0);
    }

    @Override
    public void markBookFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getNoteCloudBookFailure(String msg) {
    }


    @Override
    public void deletedPointCodeSuccess(List<String> dataList) {
        // For each deleted page, its dots are cleared from memory and its MyBookInfo and
        // MyBookPageInfo rows are deleted.
        hideLoading();
        for (String pageId : dataList) {
            dot_number.get(pageId).clear();
            AppDatabase.getInstance().myBookInfoDao().deleteWithSBookIdAndPageId(bookId, pageId);
            AppDatabase.getInstance().myBookPageInfoDao().deleteWithSBookIdAndPageId(bookId, pageId);
        }
        // The current page is removed from the list. If pages remain, the first one is shown.
        if (mList == null || currentDataBean == null) {
            return;
        }
        mList.remove(currentDataBean);
        if (mList.isEmpty()) {
            return;
        }
        // currentDataBean is set before setCurrentPage, so the save check inside it runs for the
        // new first page.
        currentIndex = 0;
        mBinding.layoutPageMenu.setData(mList, currentIndex);
        currentDataBean = mList.get(currentIndex);
        setCurrentPage(currentIndex);
    }

    @Override
    public void deletedPointCodeFailure(String msg) {
        hideLoading();
        ToastUtil.showToast(msg);
    }


    @Override
    public void uploadEraserDataSuccess(BaseBooleanBean baseBooleanBean) {
        // Stores mListEraser, whose erased dots now have alpha 0, under erasePageId.
        AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, erasePageId, mListEraser);
    }

    @Override
    public void uploadEraserDataFailure(String msg) {
    }

    @Override
    public void onSealedPageSuccess() {
        // Marks the book as sealed in the database, so the eraser checks that look up the book now
        // return early.
        AppDatabase.getInstance().myBookDao().updateSealed(bookId);
    }

    @Override
    public void saveWriteIconFailure(String errorMsg) {
    }

    @Override
    public void saveWriteIconSuccess(ShareDataBean bean) {
    }

    private void setPenColor(int colorPen) {
        // The view is updated only when the integer color changes.
        if (colorPen != currentColor) {
            currentColor = colorPen;
            mBinding.penView.setPenColor(currentColor);
        }
    }

    private void setPenColor(String colorString) {
        // Compares color strings first and converts only on a difference. This avoids resetting
        // the pen for every dot of the same color.
        if (!colorString.equals(BookPointDBRebuildUtil.getColorString(currentColor))) {
            currentColor = BookPointDBRebuildUtil.getColorInt(colorString);
            mBinding.penView.setPenColor(currentColor);
        }
    }

    private void resizeScale() {
        // For example, a book 891 wide and 1275 high gives scales of 1.0, and a width of 594 gives
        // scaleX 1.5. The scales are also passed to the pen view.
        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        if (book != null) {
            scaleX = 891.0F / book.width;
            scaleY = 1275.0F / book.height;
            mBinding.penView.setScale(scaleX, scaleY);
        }
    }

}
