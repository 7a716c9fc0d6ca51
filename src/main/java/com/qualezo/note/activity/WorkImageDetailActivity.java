/*
 * Shows one handwriting work-image page and replays its pen strokes over it. The page background
 * is downloaded from an address taken from the message's JSON content; only then are the stroke
 * dots requested from the presenter. The dots that come back are kept in mListDot and drawn at
 * once with alpha. A background HandlerThread replays them one by one, driven by messages that the
 * play bar's play, stop, close and seek callbacks start, cancel or reposition. A menu can also
 * share a screenshot or forward the message to chosen conversations.
 */
package com.qualezo.note.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.qualezo.note.R;
import com.qualezo.note.bean.WorkImageExtraBean;
import com.qualezo.note.bean.WorkImageMessageBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityWorkImageDetailBinding;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.presenter.WindowVideoPresenter;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.BitmapUtil;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.WindowVideoView;
import com.qualezo.note.widget.LayoutPlayDraw;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.qualezo.note.widget.pop.DrawBottomMorePopupWindow;
import com.qualezo.note.widget.pop.NoteInfoWindow;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class WorkImageDetailActivity extends BaseActivity<WindowVideoPresenter, ActivityWorkImageDetailBinding> implements WindowVideoView {
    /**
     * Intent values fixed in initData, then passed to the presenter and popups.
     */
    private String bookId;
    private String pageId;
    private String studentId;
    /**
     * Page size in the dot data's units; initData turns it into the scale factors.
     */
    private int width, height;
    private WorkImageMessage workImageMessage;
    private int gReplayTotalNumber = 0;  //总共需要回放的点数
    private int gReplayCurrentNumber = 0; //当前已经回放的点数
    /**
     * Every dot received for the page, in replay order, shared by the UI callbacks and the draw
     * thread.
     */
    private final List<DrawDot> mListDot = new ArrayList<>();
    /**
     * Play bar's hide offset in pixels, which is 50dp, set before the first hide animation.
     */
    private int layoutHeight;
    /**
     * Handler on drawThread's looper; its messages carry the replay protocol, and clearing its
     * queue stops any replay in progress.
     */
    private Handler drawHandler;
    private HandlerThread drawThread;

    /**
     * Ratio of 891×1275 to the intent's page size, so 1782 wide gives scaleX 0.5; every dot
     * coordinate is multiplied by these.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    /**
     * Set only when the presenter reports that loading finished; until then the Replay menu item
     * does nothing.
     */
    private boolean isReplyAvailable;

    /**
     * Packs the arguments under the same extra keys that initData reads back.
     */
    public static void startActivity(Context mContext, String bookId, String pageId, String studentId, WorkImageMessage workImageMessage, int width, int height) {
        Intent intent = new Intent(mContext, WorkImageDetailActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("pageId", pageId);
        intent.putExtra("message", workImageMessage);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("studentId", studentId);
        mContext.startActivity(intent);
    }

    @Override
    protected WindowVideoPresenter createPresenter() {
        return new WindowVideoPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleWorkImageDetail.setIcon(R.drawable.bg_bottom_menu_more);
        bookId = getIntent().getStringExtra("bookId");
        pageId = getIntent().getStringExtra("pageId");
        // The fallback size 891×1275 matches the scale numerators, so a missing extra gives a
        // scale of 1.
        width = getIntent().getIntExtra("width", 891);
        height = getIntent().getIntExtra("height", 1275);
        studentId = getIntent().getStringExtra("studentId");
        scaleX = 891.0f / width;
        scaleY = 1275.0f / height;
        mBinding.penViewWorkImageDetail.setScale(scaleX, scaleY);
        workImageMessage = getIntent().getParcelableExtra("message");
        mBinding.penViewWorkImageDetail.setZOrderOnTop(true);
        mBinding.penViewWorkImageDetail.setZOrderMediaOverlay(true);

        mBinding.penViewWorkImageDetail.setPenMode(0);
        layoutHeight = WindowUtil.dp2px(this, 50);
        hideLayoutPlay();
        // Waits for the first layout pass so the pen view is measured before the background is
        // loaded; the listener removes itself and so runs once.
        mBinding.penViewWorkImageDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.penViewWorkImageDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = mBinding.penViewWorkImageDetail.getMeasuredWidth();
                int measuredHeight = mBinding.penViewWorkImageDetail.getMeasuredHeight();
                WorkImageMessageBean workImageMessageBean = GsonUtil.fromJson(workImageMessage.getContent(), WorkImageMessageBean.class);
                WorkImageExtraBean extra = workImageMessageBean.getExtra();
                // Address is the extra's ip string followed directly by its pageId and ".png", so
                // the ip value must already end as a URL prefix.
                String downLoadUrl = extra.getIp() + extra.getPageId() + ".png";
                ImageLoader.getBitmap(mActivity, downLoadUrl, (orignalUri, resultBitmap) -> {
                    // The background is set and the view reset before dots are requested, so
                    // received dots draw over the loaded page rather than being wiped.
                    mBinding.penViewWorkImageDetail.setBackgroundBitmap(resultBitmap);
                    mBinding.penViewWorkImageDetail.reset();
                    mPresenter.getBookPointCode(pageId, bookId, studentId);
                });
            }
        });

        startDrawThread();
    }

    /**
     * Sets up the replay loop. A message with sendingUid 0 draws the dot at index what and
     * schedules the next one 10 ms later. sendingUid 1 with what 0 updates the progress bar.
     * sendingUid 1 with what 1 ends the replay.
     */
    private void startDrawThread() {
        drawThread = new HandlerThread("draw");
        drawThread.start();
        drawHandler = new Handler(drawThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.sendingUid) {
                    case 0:
                        gReplayCurrentNumber = msg.what;
                        // An index at or past the end ends the chain, which covers a seek that
                        // sends an index beyond the last dot.
                        if (gReplayCurrentNumber >= mListDot.size()) return;

                        DrawDot parentDot = mListDot.get(gReplayCurrentNumber);
                        mBinding.penViewWorkImageDetail.processDot(parentDot);

                        gReplayCurrentNumber++;
                        Message msgMessage = Message.obtain();
                        msgMessage.sendingUid = 0;
                        msgMessage.what = gReplayCurrentNumber;
                        // Scheduling the next step before the finish check lets the finish message
                        // run first; its parseListDotFinal call then clears this pending step.
                        sendMessageDelayed(msgMessage, 10);

                        //刷新progressBar
                        Message msg1 = Message.obtain();
                        msg1.sendingUid = 1;
                        msg1.what = 0;
                        sendMessage(msg1);

                        // Finish is sent two dots early. With 100 dots, drawing index 97 makes the
                        // count 98, which meets size − 2 and ends the replay.
                        if (gReplayCurrentNumber >= mListDot.size() - 2) {
                            Message msg2 = Message.obtain();
                            msg2.sendingUid = 1;
                            msg2.what = 1;
                            sendMessage(msg2);
                        }
                        break;
                    case 1:
                        switch (msg.what) {
                            case 0:
                                // Progress is per mille: 250 of 1000 dots drawn gives 250.
                                // gReplayTotalNumber is set in clickPlay.
                                mBinding.layoutPlayDrawWorkImageDetail.setProgress((gReplayCurrentNumber * 1000) / gReplayTotalNumber);
                                break;
                            case 1:
                                mBinding.layoutPlayDrawWorkImageDetail.setStop();
                                // Ending redraws the full page with alpha, so the replayed strokes
                                // are replaced by the same final rendering as on load.
                                parseListDotFinal(mListDot);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleWorkImageDetail.setOnClickListener(() -> finish());
        mBinding.layoutTitleWorkImageDetail.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickScan() {
                showBottomMorePopup();
            }

            @Override
            public void onClickSave() {

            }
        });
        mBinding.layoutPlayDrawWorkImageDetail.setClickListener(new LayoutPlayDraw.ClickListener() {
            @Override
            public void onClickPlay() {
                clickPlay();
            }

            @Override
            public void onClickStop() {
                // Pausing only clears queued messages; gReplayCurrentNumber keeps its value.
                drawHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onClickClose() {
                hideLayoutPlay();
                drawHandler.removeCallbacksAndMessages(null);
                gReplayCurrentNumber = 0;
                mBinding.layoutPlayDrawWorkImageDetail.setProgress(0);
                mBinding.layoutPlayDrawWorkImageDetail.setStop();
                // Closing redraws all dots in their final form, so the page looks as it did before
                // playback.
                parseListDotFinal(mListDot);
            }

            @Override
            public void onSeekBarStart() {
                drawHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSeekBarStop(int progress) {
                drawHandler.removeCallbacksAndMessages(null);
                mBinding.layoutPlayDrawWorkImageDetail.setStart();
                // Maps the per-mille seek value back to a dot index: 400 dots at 500 gives 200.
                gReplayCurrentNumber = (int) (gReplayTotalNumber * progress * 0.001f);
                if (gReplayCurrentNumber < 0) {
                    mBinding.penViewWorkImageDetail.reset();
                    gReplayCurrentNumber = 0;
                } else if (gReplayCurrentNumber >= mListDot.size()) {
                    // Seeking to or past the end draws all but the last dot, then asks the draw
                    // thread to finish. The step message sent afterwards has an index past the
                    // end, so it draws nothing.
                    parseSeekEnd(mListDot.size() - 1);
                    Message msg2 = Message.obtain();
                    msg2.sendingUid = 1;
                    msg2.what = 1;
                    drawHandler.sendMessage(msg2);
                } else {
                    // parseSeekEnd draws indices below its argument. Seeking to 200 draws dots
                    // 0–199 instantly, and the step message then resumes replay at 200.
                    parseSeekEnd(gReplayCurrentNumber);
                }

                // Resumes stepping at the chosen index; a negative result was clamped to 0 with a
                // cleared view.
                Message message = Message.obtain();
                message.sendingUid = 0;
                message.what = gReplayCurrentNumber;
                drawHandler.sendMessage(message);
            }
        });
    }

    /**
     * Rebuilds the canvas as it looks just before dot current: cancels pending steps, resets, then
     * draws indices 0 to current−1 without alpha. Values outside 0..size−1 change nothing.
     * Exceptions from drawing are printed and the loop stops at the failing dot.
     */
    private void parseSeekEnd(int current) {
        if (current >= 0 && current < mListDot.size()) {
            drawHandler.removeCallbacksAndMessages(null);
            mBinding.penViewWorkImageDetail.reset();
            List<DrawDot> dotsList = new ArrayList<>();
            for (int i = 0; i < current; i++) {
                dotsList.add(mListDot.get(i));
            }
            try {
                for (DrawDot parentDot : dotsList) {
                    processEachDot(parentDot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts replay from the first dot after a 100 ms delay, clearing the canvas and any pending
     * steps. Fast repeated clicks and an empty dot list are ignored, the latter with a toast.
     */
    private void clickPlay() {
        if (TimeUtil.isFastClick()) return;
        if (mListDot.isEmpty()) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }
        drawHandler.removeCallbacksAndMessages(null);
        mBinding.penViewWorkImageDetail.reset();
        // The total is fixed here, so later progress and seek maths use the dot count at the
        // moment play started.
        gReplayTotalNumber = mListDot.size();
        gReplayCurrentNumber = 0;

        Message msg = Message.obtain();
        msg.sendingUid = 0;
        msg.what = gReplayCurrentNumber;
        drawHandler.sendMessageDelayed(msg, 100);
    }

    private void hideLayoutPlay() {
        // Slides the play bar down by its own height over 300 ms; showLayoutPlay moves it back to
        // 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawWorkImageDetail, "translationY", layoutHeight);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private void showLayoutPlay() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawWorkImageDetail, "translationY", 0);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private void showBottomMorePopup() {
        new XPopup.Builder(this)
                .asCustom(new DrawBottomMorePopupWindow(mActivity, pageId, bookId, true)
                        .setClickListener(new DrawBottomMorePopupWindow.ClickListener() {
                            @Override
                            public void onClickSend() {
                                // The screenshot goes through a static field, which
                                // SharedPictureActivity reads after it starts.
                                BitmapUtil.mBitmapShared = mBinding.penViewWorkImageDetail.getScreenshot();
                                SharedPictureActivity.startActivity(mActivity);
                            }

                            @Override
                            public void onClickReplay() {
                                // Replay opens the bar, restarts from the first dot and puts the
                                // bar into its playing state.
                                if (!isReplyAvailable) return;
                                showLayoutPlay();
                                clickPlay();
                                mBinding.layoutPlayDrawWorkImageDetail.setStart();
                            }

                            @Override
                            public void onClickNoteInfo() {
                                new XPopup.Builder(WorkImageDetailActivity.this).asCustom(new NoteInfoWindow(WorkImageDetailActivity.this, bookId, pageId, studentId)).show();
                            }

                            @Override
                            public void onClickDelete() {

                            }
                        }))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result whose data holds a non-empty "select" list of conversations causes
        // workImageMessage to be forwarded to them.
        if (data != null) {
            ArrayList<Conversation> distinctList = data.getParcelableArrayListExtra("select");
            if (distinctList != null && distinctList.size() > 0) {
                sendWindowMessage(distinctList);
            }
        }
    }

    private void sendWindowMessage(List<Conversation> mList) {
        String cacheGroupId = UserManager.getCurrentGroupId();
        //统一处理一下targetid，私聊拼上当前群组id，不是私聊正常处理
        for (Conversation conversation : mList) {
            String targetId = conversation.getTargetId();
            // Private targets with no "_" get "_" plus the current group id appended: "u12" with
            // group "g7" becomes "u12_g7". Targets that already hold "_", non-private
            // conversations and the single fixed id are sent unchanged, as is every target when no
            // group id is cached.
            if (!TextUtils.isEmpty(cacheGroupId) && !targetId.contains("_") && conversation.getConversationType() == Conversation.ConversationType.PRIVATE && !("666666".equals(targetId))) {
                StringBuilder stringBuilder = new StringBuilder(targetId);
                stringBuilder.append("_").append(cacheGroupId);
                targetId = stringBuilder.toString();
            }
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, conversation.getConversationType(), workImageMessage);
            // The same message object is sent to each conversation, with the second argument as
            // push content.
            IMCenter.getInstance().sendMessage(message, "分享消息", "", null);
        }

        // Shown once after the loop has issued every send, without waiting for send results.
        ToastUtil.showToast("发送成功");
    }

    /**
     * Appends the dots without clearing the list, so a second delivery would replay both batches.
     * Each new dot is drawn with alpha straight away, on top of what is already shown.
     */
    @Override
    public void getBookPointCodeSuccess(ArrayList<DrawDot> bean) {
        if (bean == null || bean.size() == 0) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }
        mListDot.addAll(bean);
        for (DrawDot dot : bean) {
            processEachDotFinal(dot);
        }
    }

    @Override
    public void getBookPointFinished() {
        isReplyAvailable = true;
    }

    @Override
    public void getBookPointCodeFailure(String s) {
        // A null error text ends silently with no toast.
        if (s == null) return;
        ToastUtil.showToast("Server Data Error:" + s);
    }

    /**
     * Clears pending replay steps and the canvas, then draws every dot with alpha; used on finish
     * and close.
     */
    private void parseListDotFinal(List<DrawDot> mListDot) {
        drawHandler.removeCallbacksAndMessages(null);
        mBinding.penViewWorkImageDetail.reset();
        for (DrawDot dot : mListDot) {
            processEachDotFinal(dot);
        }
    }

    /**
     * Turns a dot into view coordinates and draws it without alpha. Whole and fractional parts are
     * joined into one value, scaled by the background size and page scale. Negative force is
     * skipped. Positive force draws only types 0 and 1, and zero force only type 2. Any other type
     * draws nothing.
     */
    private void processEachDot(DrawDot parentDot) {
        if (parentDot.force < 0) return;
        float totalMillimeterX = DotUtils.joiningTogether(parentDot.x, parentDot.fx);
        float totalMillimeterY = DotUtils.joiningTogether(parentDot.y, parentDot.fy);
        float cutX = mBinding.penViewWorkImageDetail.getBG_WIDTH() * 0.01f * totalMillimeterX;
        cutX *= scaleX;
        float cutY = mBinding.penViewWorkImageDetail.getBG_HEIGHT() * 0.00703f * totalMillimeterY;
        cutY *= scaleY;
        if (parentDot.force > 0) {
            if (parentDot.type == 0) {
                mBinding.penViewWorkImageDetail.processDot(cutX, cutY, parentDot.force, 0, parentDot.color);
            }
            if (parentDot.type == 1) {
                mBinding.penViewWorkImageDetail.processDot(cutX, cutY, parentDot.force, 1, parentDot.color);
            }
        } else {
            if (parentDot.type == 2) {
                mBinding.penViewWorkImageDetail.processDot(cutX, cutY, parentDot.force, 2, parentDot.color);
            }
        }
    }

    /**
     * Same coordinate maths and type rules as processEachDot, but passes the dot's alpha, which
     * gives the final rendering.
     */
    private void processEachDotFinal(DrawDot parentDot) {
        if (parentDot.force < 0) return;
        float totalMillimeterX = DotUtils.joiningTogether(parentDot.x, parentDot.fx);
        float totalMillimeterY = DotUtils.joiningTogether(parentDot.y, parentDot.fy);
        float cutX = mBinding.penViewWorkImageDetail.getBG_WIDTH() * 0.01f * totalMillimeterX;
        cutX *= scaleX;
        float cutY = mBinding.penViewWorkImageDetail.getBG_HEIGHT() * 0.00703f * totalMillimeterY;
        cutY *= scaleY;
        if (parentDot.force > 0) {
            if (parentDot.type == 0) {
                mBinding.penViewWorkImageDetail.processDotWithAlpha(cutX, cutY, parentDot.force, 0, parentDot.alpha, parentDot.color);
            }
            if (parentDot.type == 1) {
                mBinding.penViewWorkImageDetail.processDotWithAlpha(cutX, cutY, parentDot.force, 1, parentDot.alpha, parentDot.color);
            }
        } else {
            if (parentDot.type == 2) {
                mBinding.penViewWorkImageDetail.processDotWithAlpha(cutX, cutY, parentDot.force, 2, parentDot.alpha, parentDot.color);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Queued steps are dropped before the looper quits, so no replay message runs after the
        // activity is destroyed.
        if (drawHandler != null) drawHandler.removeCallbacksAndMessages(null);
        if (drawThread != null) drawThread.quitSafely();
        super.onDestroy();
    }
}
