/*
 * Replays recorded pen dots over a page image and also shows the finished page. startActivity
 * passes the page bean, initData scales it to the drawing area, waits for the first layout, loads
 * the background bitmap and asks the presenter for the dots. The success callback stores the dots
 * and draws the whole page at once, and getBookPointFinished turns on the playback controls. Play
 * starts a chain of messages on a background HandlerThread that draws one dot every 10 ms and
 * reports progress. Pause, close and seek all clear that queue first, and the dot list and replay
 * counters are shared by the UI thread and the draw thread.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewTreeObserver;

import com.qualezo.note.R;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.databinding.ActivityWindowVideoBinding;
import com.qualezo.note.presenter.WindowVideoPresenter;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.WindowVideoView;
import com.qualezo.note.widget.LayoutPlayDraw;

import java.util.ArrayList;
import java.util.List;

public class WindowVideoActivity extends BaseActivity<WindowVideoPresenter, ActivityWindowVideoBinding> implements WindowVideoView {

    /**
     * True from initData until either presenter callback arrives, so the loading dialog is shown
     * only while the dot request is still pending.
     */
    private boolean loading;
    private WindowDetailBean.DataBean bean;
    /**
     * Set only by getBookPointFinished, and every playback control returns early until then.
     */
    private boolean isReplyAvailable;
    private String bookId;
    private String pageId;
    private String ip;

    /**
     * The bean travels as a Serializable extra under the key "bean", which initData reads back.
     */
    public static void startActivity(Context mContext, WindowDetailBean.DataBean bean) {
        Intent intent = new Intent(mContext, WindowVideoActivity.class);
        intent.putExtra("bean", bean);
        mContext.startActivity(intent);
    }

    @Override
    protected WindowVideoPresenter createPresenter() {
        return new WindowVideoPresenter(this);
    }

    private HandlerThread drawThread;
    private Handler drawHandler;
    /**
     * Divisor for the per-mille progress and the scale for seek positions, so it must match
     * mListDot's size before playback starts.
     */
    private int gReplayTotalNumber = 0;//回放总点个数
    private int gReplayCurrentNumber = 0;//回放当前点个数
    /**
     * Filled once by getBookPointCodeSuccess and read by both the UI thread and the draw thread.
     */
    private final ArrayList<DrawDot> mListDot = new ArrayList<>();
    float scaleX = 1;
    float scaleY = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        loading = true;
        // If the extra is missing, initData returns before the draw thread starts, so drawHandler
        // stays null.
        bean = (WindowDetailBean.DataBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            return;
        }
        bookId = bean.getCloudBookId();
        pageId = bean.getPageId();
        ip = bean.getIp();

        // Scale the bean's page size onto the 891 x 1275 drawing area
        scaleX = 891.0F / bean.getWidth();
        scaleY = 1275.0F / bean.getHeight();

        // setScale receives the same factors that processEachDot and processEachDotFinal multiply
        // into every coordinate.
        mBinding.penViewWindowVideo.setScale(scaleX, scaleY);
        mBinding.penViewWindowVideo.setZOrderOnTop(true);
        mBinding.penViewWindowVideo.setZOrderMediaOverlay(true);
        mBinding.penViewWindowVideo.setPenMode(0);
        ViewTreeObserver viewTreeObserver = mBinding.penViewWindowVideo.getViewTreeObserver();
        // Waits for the first layout so the view has a size before the background is set, and the
        // dot request is made only once the bitmap is loaded.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener right away keeps later layouts from reloading the image
                // and requesting the dots again.
                mBinding.penViewWindowVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBinding.penViewWindowVideo.getMeasuredWidth();
                mBinding.penViewWindowVideo.getMeasuredHeight();

                // The file name joins the bean's ip and page id with a ".png" suffix.
                String imageName = ip + pageId + ".png";
                ImageLoader.getBitmap(mActivity, imageName, (fileName, result) -> {
                    mBinding.penViewWindowVideo.setBackgroundBitmap(result);
                    mBinding.penViewWindowVideo.reset();
                    mPresenter.getBookPointCode(pageId, bookId, bean.getStudentId());
                });
            }
        });
        startDrawThread();
    }

    /**
     * Builds the handler that does all replay work on a thread named "draw". sendingUid picks the
     * channel: 0 means draw the dot at index what, and 1 is control, where what 0 posts progress
     * and what 1 stops playback.
     */
    private void startDrawThread() {
        drawThread = new HandlerThread("draw");
        drawThread.start();
        drawHandler = new Handler(drawThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.sendingUid) {
                    case 0:
                        // The index comes from the message, so clickPlay and a seek can start the
                        // chain at any dot, and an index past the end ends the chain quietly.
                        gReplayCurrentNumber = msg.what;
                        if (gReplayCurrentNumber >= mListDot.size()) {
                            return;
                        }
                        //Process current dot
                        DrawDot mDrawDot = mListDot.get(gReplayCurrentNumber);
                        mBinding.penViewWindowVideo.processDot(mDrawDot);
                        // Load next dot
                        gReplayCurrentNumber++;
                        Message mMessage = Message.obtain();
                        mMessage.sendingUid = 0;
                        mMessage.what = gReplayCurrentNumber;
                        // Each drawn dot schedules the next one 10 ms later, which sets the replay
                        // speed.
                        sendMessageDelayed(mMessage, 10);
                        Message mMessageProgress = Message.obtain();
                        mMessageProgress.sendingUid = 1;
                        mMessageProgress.what = 0;
                        sendMessage(mMessageProgress);
                        // The stop fires two dots before the end. With 100 dots it fires after
                        // index 97 is drawn, and its full redraw removes the queued message for
                        // dot 98.
                        if (gReplayCurrentNumber >= mListDot.size() - 2) {
                            Message mMessageStop = Message.obtain();
                            mMessageStop.sendingUid = 1;
                            mMessageStop.what = 1;
                            sendMessage(mMessageStop);
                        }
                        break;
                    case 1:
                        switch (msg.what) {
                            case 0:
                                // Progress is per mille of gReplayTotalNumber, which is set when
                                // dots load and in clickPlay. For example, 50 of 200 dots gives 250.
                                mBinding.layoutPlayDrawWindowVideo.setProgress((gReplayCurrentNumber * 1000 / gReplayTotalNumber));
                                break;
                            case 1:
                                // setStop runs on the UI thread, while parseListDotFinal clears
                                // the queue and redraws every dot with its alpha.
                                runOnUiThread(() -> mBinding.layoutPlayDrawWindowVideo.setStop());
                                parseListDotFinal(mListDot);
                                break;
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // firstCome comes from the base class, so the loading dialog appears only on the first
        // gain of focus while the request is still pending.
        if (firstCome && hasFocus && loading) {
            firstCome = false;
            showLoading();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleWindowVideo.setOnClickListener(() -> finish());
        mBinding.layoutPlayDrawWindowVideo.setClickListener(new LayoutPlayDraw.ClickListener() {
            @Override
            public void onClickPlay() {
                if (!isReplyAvailable) {
                    return;
                }
                clickPlay();
            }

            @Override
            public void onClickStop() {
                if (!isReplyAvailable) {
                    return;
                }
                // Pause only drops the queued messages. gReplayCurrentNumber keeps its value, but
                // play restarts from dot 0 through clickPlay.
                drawHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onClickClose() {
                if (!isReplyAvailable) {
                    return;
                }
                // Close stops the replay, rewinds the counter and progress bar, and leaves the
                // finished page drawn.
                drawHandler.removeCallbacksAndMessages(null);
                gReplayCurrentNumber = 0;
                mBinding.layoutPlayDrawWindowVideo.setProgress(0);
                mBinding.layoutPlayDrawWindowVideo.setStop();
                parseListDotFinal(mListDot);
            }

            @Override
            public void onSeekBarStart() {
                if (!isReplyAvailable) {
                    return;
                }
                drawHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSeekBarStop(int seekBarPro) {
                if (!isReplyAvailable) {
                    return;
                }
                mBinding.layoutPlayDrawWindowVideo.setStart();
                drawHandler.removeCallbacksAndMessages(null);
                // Turns per mille back into a dot index. With 200 dots and a seek bar at 500,
                // replay resumes at dot 100.
                gReplayCurrentNumber = (int) (gReplayTotalNumber * seekBarPro * 0.001f);
                if (gReplayCurrentNumber < 0) {
                    mBinding.penViewWindowVideo.reset();
                    gReplayCurrentNumber = 0;
                } else if (gReplayCurrentNumber >= mListDot.size()) {
                    // Past the end, every dot but the last is drawn and the stop message goes to
                    // the queue ahead of the dot message that follows.
                    parseSeekEnd(mListDot.size() - 1);
                    Message mMessage = Message.obtain();
                    mMessage.sendingUid = 1;
                    mMessage.what = 1;
                    drawHandler.sendMessage(mMessage);
                } else {
                    // Draws dots 0 up to the index at once, and the message below then resumes the
                    // timed replay from that index.
                    parseSeekEnd(gReplayCurrentNumber);
                }
                Message mMessage = Message.obtain();
                mMessage.sendingUid = 0;
                mMessage.what = gReplayCurrentNumber;
                drawHandler.sendMessage(mMessage);
            }
        });
    }

    /**
     * Point replay
     */
    private void clickPlay() {
        // Repeated quick taps are ignored, so a double tap doesn't start two replays.
        if (TimeUtil.isFastClick()) {
            return;
        }
        if (mListDot.isEmpty()) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }
        drawHandler.removeCallbacksAndMessages(null);
        mBinding.penViewWindowVideo.reset();
        gReplayTotalNumber = mListDot.size();
        gReplayCurrentNumber = 0;
        Message mMessage = Message.obtain();
        mMessage.sendingUid = 0;
        mMessage.what = gReplayCurrentNumber;
        // Play always starts over from a blank page at dot 0, after a 100 ms delay.
        drawHandler.sendMessageDelayed(mMessage, 100);
    }

    /**
     * Processing of Progress Drag Events
     */
    private void parseSeekEnd(int currentSeek) {
        // An out-of-range index leaves the current drawing as it is.
        if (currentSeek < 0 || currentSeek >= mListDot.size()) {
            return;
        }
        drawHandler.removeCallbacksAndMessages(null);
        mBinding.penViewWindowVideo.reset();
        List<DrawDot> thisList = new ArrayList<>();
        // The end index is excluded, because the replay chain draws that dot next.
        for (int i = 0; i < currentSeek; i++) {
            thisList.add(mListDot.get(i));
        }

        // Dots are drawn on the calling thread with no alpha, and the first exception stops the
        // loop without rethrowing.
        try {
            for (DrawDot mDrawDot : thisList) {
                processEachDot(mDrawDot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBookPointCodeSuccess(ArrayList<DrawDot> pointCodeBean) {
        loading = false;
        hideLoading();
        // A null or empty result leaves mListDot empty, so clickPlay later shows the same
        // missing-points message.
        if (pointCodeBean == null || pointCodeBean.size() == 0) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }
        // addAll appends, so a second success callback would double the list and its total.
        mListDot.addAll(pointCodeBean);
        gReplayTotalNumber = mListDot.size();
        // Draws the stored page at once with alpha, so the finished page shows before any replay.
        for (DrawDot mDrawDot : pointCodeBean) {
            processEachDotFinal(mDrawDot);
        }
    }

    @Override
    public void getBookPointFinished() {
        isReplyAvailable = true;
    }

    /**
     * All positions of the final drawing
     */
    private void parseListDotFinal(List<DrawDot> mList) {
        // Clearing the queue first stops a pending replay message from drawing over the full page.
        drawHandler.removeCallbacksAndMessages(null);
        mBinding.penViewWindowVideo.reset();
        for (DrawDot mDrawDot : mList) {
            processEachDotFinal(mDrawDot);
        }
    }

    @Override
    public void getBookPointCodeFailure(String errorMsg) {
        loading = false;
        hideLoading();
        // A null message closes the dialog without a toast.
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    private void processEachDot(DrawDot mDrawDot) {
        // A negative force skips the dot. A positive force draws only types 0 and 1, and a zero
        // force draws only type 2.
        if (mDrawDot.force < 0) {
            return;
        }
        // DotUtils.joiningTogether combines each coordinate with its f field into a single float.
        float nx = DotUtils.joiningTogether(mDrawDot.x, mDrawDot.fx);
        float ny = DotUtils.joiningTogether(mDrawDot.y, mDrawDot.fy);
        // Each axis has its own factor times the background size, then the bean's page scale. With
        // a background width of 1000, nx 20 and scaleX 1, ex is 200.
        float ex = mBinding.penViewWindowVideo.getBG_WIDTH() * 0.01F * nx;
        ex = ex * scaleX;
        float ey = mBinding.penViewWindowVideo.getBG_HEIGHT() * 0.00703F * ny;
        ey = ey * scaleY;
        if (mDrawDot.force > 0) {
            if (mDrawDot.type == 0) {
                mBinding.penViewWindowVideo.processDot(ex, ey, mDrawDot.force, 0, mDrawDot.color);
            }
            if (mDrawDot.type == 1) {
                mBinding.penViewWindowVideo.processDot(ex, ey, mDrawDot.force, 1, mDrawDot.color);
            }
        } else {
            if (mDrawDot.type == 2) {
                mBinding.penViewWindowVideo.processDot(ex, ey, mDrawDot.force, 2, mDrawDot.color);
            }
        }
    }

    /**
     * Uses the same skip rules and coordinate math as processEachDot, but passes the dot's alpha,
     * and is used for full-page redraws.
     */
    private void processEachDotFinal(DrawDot mDrawDot) {
        if (mDrawDot.force < 0) {
            return;
        }
        float nx = DotUtils.joiningTogether(mDrawDot.x, mDrawDot.fx);
        float ny = DotUtils.joiningTogether(mDrawDot.y, mDrawDot.fy);
        float ex = mBinding.penViewWindowVideo.getBG_WIDTH() * 0.01F * nx;
        ex = ex * scaleX;
        float ey = mBinding.penViewWindowVideo.getBG_HEIGHT() * 0.00703F * ny;
        ey = ey * scaleY;

        if (mDrawDot.force > 0) {
            if (mDrawDot.type == 0) {
                mBinding.penViewWindowVideo.processDotWithAlpha(ex, ey, mDrawDot.force, 0, mDrawDot.alpha, mDrawDot.color);
            }
            if (mDrawDot.type == 1) {
                mBinding.penViewWindowVideo.processDotWithAlpha(ex, ey, mDrawDot.force, 1, mDrawDot.alpha, mDrawDot.color);
            }
        } else {
            if (mDrawDot.type == 2) {
                mBinding.penViewWindowVideo.processDotWithAlpha(ex, ey, mDrawDot.force, 2, mDrawDot.alpha, mDrawDot.color);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (drawHandler != null) {
            // Queued messages are removed before quitSafely so the looper doesn't draw dots still
            // waiting to run.
            drawHandler.removeCallbacksAndMessages(null);
        }
        if (drawThread != null) {
            drawThread.quitSafely();
        }
        super.onDestroy();
    }
}
