/*
 * Shows one submitted note page with its comment details, replays the pen strokes recorded for it,
 * and lets the viewer add or delete voice comments, pin, publish, collect and share it. The
 * presenter loads the detail and the stroke points, and its callbacks fill the views, store ids
 * and scales, and append dots to mListDot. Replay runs on a HandlerThread whose handler steps
 * through mListDot one dot per message, while the playback bar's callbacks stop, seek or restart
 * that queue. The draw thread, the voice comment layer and the bottom bar are enabled only when
 * the launch type is 0, and playback bar callbacks stay inert until the point fetch reports
 * finished.
 */
package com.qualezo.note.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WorkImageMessageBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityCommentDetailBinding;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.popup.VoiceCommentPopup;
import com.qualezo.note.presenter.CommentDetailPresenter;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.PermissionUtil;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.CommentDetailView;
import com.qualezo.note.widget.LayoutPlayDraw;
import com.qualezo.note.widget.LayoutTouchVoiceComment;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter, ActivityCommentDetailBinding>
        implements CommentDetailView {

    /**
     * Dot count used as the progress denominator and the seek base; set from mListDot.size() when
     * points arrive and again on each play. It is read and written by both the draw thread and the
     * main thread.
     */
    private int gReplayTotalNumber = 0;
    /**
     * Index of the next dot to replay; the draw handler advances it, and seeking or closing the
     * bar resets it.
     */
    private int gReplayCurrentNumber = 0;
    private HandlerThread drawThread;
    private Handler drawHandler;
    /**
     * All stroke dots received for the page, in replay order; the draw thread reads it while the
     * main thread fills it.
     */
    private final List<DrawDot> mListDot = new ArrayList<>();
    /**
     * While true, the play button ignores taps; only showLayoutPlay and hideLayoutPlay change it.
     */
    private boolean layoutPlayShow = false;
    /**
     * Ratios from the page's recorded size to the drawing view; they stay 1 until the detail
     * arrives and are applied to every dot position.
     */
    float scaleX = 1;
    float scaleY = 1;
    /**
     * Set once the point request has answered, with success or failure, so later play taps replay
     * instead of fetching again.
     */
    private boolean alreadyGetPoint;
    private String bookId;
    private int taskId;
    private String pageId;
    private String studentId;
    /**
     * Set when the presenter reports the point fetch finished; until then every playback bar
     * callback returns at once.
     */
    private boolean isReplyAvailable;
    /**
     * True from start until the detail arrives, so the first window focus shows the loading
     * indicator.
     */
    private boolean loading;
    private VoiceCommentPopup popup;
    /**
     * Coordinates of the last long press, passed to each new voice popup.
     */
    private int clickX;
    private int clickY;
    /**
     * Detail of the displayed page; null until loaded, and the share and collect buttons do
     * nothing while it is null.
     */
    private WindowDetailBean.DataBean bean;
    /**
     * Pixel height of 50dp, the distance hideLayoutPlay slides the playback bar down.
     */
    private int layoutHeight;
    /**
     * Launch type from the intent; 0 enables the bottom bar, the voice comment layer, the point
     * fetch and the draw thread.
     */
    private int typeSource;

    /**
     * Opens the screen for a task; type is read back as typeSource, where 0 turns on the editing
     * and replay features.
     */
    public static void startActivity(Context mContext, int taskId, int type) {
        Intent intent = new Intent(mContext, CommentDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loading = true;
        taskId = getIntent().getIntExtra("taskId", 0);
        typeSource = getIntent().getIntExtra("type", 0);
        // The detail request is posted 500 ms later on the main looper rather than run at once.
        new Handler().postDelayed(() -> mPresenter.getCommentDetailData(taskId + ""), 500);

        layoutHeight = WindowUtil.dp2px(this, 50);
        mBinding.penViewCommentDetail.setPenMode(0);
        mBinding.cvCommentDetailBottom.setVisibility(typeSource == 0 ? View.VISIBLE : View.GONE);
        mBinding.layoutTouchVoice.setVisibility(typeSource == 0 ? View.VISIBLE : View.GONE);
        mBinding.layoutTouchVoice.setIsClick(typeSource == 0);
        // Only type 0 gets a draw thread; for other types drawHandler stays null.
        if (typeSource == 0)
            startDrawThread();
    }

    /**
     * Creates the replay thread and its handler. Messages are told apart by sendingUid: 0 draws
     * the dot at index what and schedules the next one 10 ms later, and 1 updates the bar, with
     * what 0 for progress and 1 for the end of replay.
     */
    private void startDrawThread() {
        drawThread = new HandlerThread("draw");
        drawThread.start();
        drawHandler = new Handler(drawThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.sendingUid) {
                    case 0:
                        gReplayCurrentNumber = msg.what;
                        // An index at or past the end stops the chain without drawing.
                        if (gReplayCurrentNumber >= mListDot.size()) {
                            return;
                        }
                        DrawDot dot = mListDot.get(gReplayCurrentNumber);
                        // This draws on the draw thread; the next step is queued before the
                        // progress update so the 10 ms pace continues.
                        mBinding.penViewCommentDetail.processDot(dot);
                        gReplayCurrentNumber++;
                        Message message = Message.obtain();
                        message.sendingUid = 0;
                        message.what = gReplayCurrentNumber;
                        // Each step schedules the next, so the replay is one self-renewing
                        // message, and removing the handler's messages anywhere stops it.
                        sendMessageDelayed(message, 10);
                        Message message1 = Message.obtain();
                        message1.sendingUid = 1;
                        message1.what = 0;
                        sendMessage(message1);

                        // The end is signalled two dots early. With 100 dots, drawing index 97
                        // makes the counter 98, which meets 100 - 2, so the finish message is sent
                        // at once. It runs before the delayed step for 98, and its full redraw
                        // covers the last dots.
                        if (gReplayCurrentNumber >= (mListDot.size() - 2)) {
                            Message message2 = Message.obtain();
                            message2.sendingUid = 1;
                            message2.what = 1;
                            sendMessage(message2);
                        }
                        break;
                    case 1:
                        switch (msg.what) {
                            // Progress is per mille of the dots drawn: 250 of 1000 dots gives 250.
                            case 0:
                                //Seekbar refresh
                                mBinding.layoutPlayDrawCommentDetail.setProgress(gReplayCurrentNumber * 1000 / gReplayTotalNumber);
                                break;
                            // The bar is stopped on the main thread, while the full redraw runs
                            // here on the draw thread and also clears any queued step.
                            case 1:
                                // finish
                                runOnUiThread(() -> mBinding.layoutPlayDrawCommentDetail.setStop());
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
        // firstCome comes from the base class; the loading indicator is shown on the first focus
        // only if the detail has not yet arrived.
        if (firstCome && hasFocus && loading) {
            firstCome = false;
            showLoading();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.ivCommentDetailBack.setOnClickListener(view -> finish());
        mBinding.ivDetailPlay.setOnClickListener(view -> {
            //播放by pointCode
            if (alreadyGetPoint) {
                // Points already answered, even if none came back: show the stroke view and bar,
                // and replay from the start.
                if (layoutPlayShow) {
                    return;
                }
                mBinding.layoutTouchVoice.setVisibility(View.GONE);
                mBinding.penViewCommentDetail.setVisibility(View.VISIBLE);
                mBinding.layoutPlayDrawCommentDetail.setVisibility(View.VISIBLE);
                mBinding.layoutPlayDrawCommentDetail.setStart();
                clickPlay();
            }
            //点击获取pointCode
            else if (typeSource == 0) {
                // For type 0, the first tap fetches the points, and the bar is shown stopped until
                // the presenter answers. Other types do nothing here before points exist.
                showLoading();
                mBinding.layoutTouchVoice.setVisibility(View.GONE);
                mBinding.penViewCommentDetail.setVisibility(View.VISIBLE);
                mBinding.layoutPlayDrawCommentDetail.setVisibility(View.VISIBLE);
                mBinding.layoutPlayDrawCommentDetail.setStop();
                mPresenter.getBookPointCode(pageId, bookId, studentId);
            }
        });
        mBinding.layoutPlayDrawCommentDetail.setClickListener(new LayoutPlayDraw.ClickListener() {
            @Override
            public void onClickPlay() {
                // Every bar callback below is ignored until getBookPointCodeFinished has run.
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
                if (drawHandler != null) {
                    // Clearing the queue removes the pending step message, which pauses replay at
                    // gReplayCurrentNumber.
                    drawHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onClickClose() {
                if (!isReplyAvailable) {
                    return;
                }
                if (drawHandler != null) {
                    drawHandler.removeCallbacksAndMessages(null);
                }
                mBinding.layoutPlayDrawCommentDetail.setVisibility(View.GONE);
                mBinding.penViewCommentDetail.setVisibility(View.GONE);
                mBinding.layoutTouchVoice.setVisibility(View.VISIBLE);
                // Closing returns to the voice comment layer and rewinds to the first dot.
                gReplayCurrentNumber = 0;
                mBinding.layoutPlayDrawCommentDetail.setProgress(0);
                mBinding.layoutPlayDrawCommentDetail.setStop();
            }

            @Override
            public void onSeekBarStart() {
                if (!isReplyAvailable) {
                    return;
                }
                if (drawHandler != null) {
                    drawHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onSeekBarStop(int progress) {
                if (!isReplyAvailable) {
                    return;
                }
                if (drawHandler != null) {
                    drawHandler.removeCallbacksAndMessages(null);
                }
                mBinding.layoutPlayDrawCommentDetail.setStart();
                // Maps the bar's per mille position to a dot index: 400 dots at progress 500 gives
                // 200.
                gReplayCurrentNumber = (int) (gReplayTotalNumber * progress * 0.001F);
                if (gReplayCurrentNumber < 0) {
                    mBinding.penViewCommentDetail.reset();
                    gReplayCurrentNumber = 0;
                } else if (gReplayCurrentNumber >= mListDot.size()) {
                    Message message = Message.obtain();
                    message.sendingUid = 1;
                    message.what = 1;
                    drawHandler.sendMessage(message);

                    // Draws all but the last dot on the main thread so the view shows the seek
                    // point at once.
                    parseSeekEnd(mListDot.size() - 1);
                }
                else {
                    // Redraws dots 0 to index - 1 right away, then the step posted below continues
                    // from the index.
                    parseSeekEnd(gReplayCurrentNumber);
                }

                Message message = Message.obtain();
                message.sendingUid = 0;
                message.what = gReplayCurrentNumber;
                drawHandler.sendMessage(message);
            }
        });
        mBinding.ivCommentDetailShared.setOnClickListener(view -> {
            // Sharing only opens the contact picker; the picked conversations come back through
            // onActivityResult.
            if (bean != null) LastContactActivity.startActivity(mActivity);
        });
        mBinding.ivDetailToTop.setOnClickListener(view -> {
            showLoading();
            // The pin state is flipped locally in topWindowSuccess, not read from the reply.
            mPresenter.topWindowData(taskId + "");
        });
        mBinding.ivCommentDetailCollect.setOnClickListener(view -> {
            if (bean == null) return;
            showLoading();
            mPresenter.collectionData(bean.getBookId(), bean.getPageId());
        });
        mBinding.ivDetailPublish.setOnClickListener(view -> {
            showLoading();
            mPresenter.publishData(taskId + "");
        });
        // A long press stores a position and opens the popup as type 2; a short click opens it as
        // type 1 without updating the stored position.
        mBinding.layoutTouchVoice.setLongListener(new LayoutTouchVoiceComment.LongClickListener() {
            @Override
            public void onLongClick(int x, int y, WindowDetailBean.VoiceCorrectionBean bean) {
                clickX = x;
                clickY = y;
                showVoicePopup(2, bean);
            }

            @Override
            public void onShotClick(WindowDetailBean.VoiceCorrectionBean bean) {
                showVoicePopup(1, bean);
            }
        });

        setPermissionList(new PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                // The popup, if one exists, is told that permission was granted.
                if (popup != null) {
                    popup.hasPermission();
                }
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("权限设置");
                builder.setMessage("需要蓝牙及位置权限才可正常使用");
                builder.setPositiveButton("去授权", (di, i) -> {
                    //跳转到系统权限页面
                    PermissionUtil.skipPermissionPage(mActivity);
                    di.dismiss();
                });
                builder.setNegativeButton("取消", (di, i) -> di.dismiss());
                builder.show();
            }
        });
    }

    /**
     * Replaces any open popup with a new one at the bottom end of the window and dims the
     * background to half. On dismiss the alpha is restored, the layer's selection is cleared and
     * the popup is destroyed.
     */
    private void showVoicePopup(int type, WindowDetailBean.VoiceCorrectionBean bean) {
        if (popup != null) {
            popup.destroy();
        }
        //添加pop窗口关闭事件
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        popup = new VoiceCommentPopup(mActivity, type, bean);
        popup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END | Gravity.BOTTOM, 0, 0);

        // Coordinates come from the last long press; a short click reuses whatever was stored
        // before.
        popup.setCoordinate(clickX, clickY);
        popup.setOnDismissListener(() -> {
            WindowUtil.setBgAlpha(mActivity, 1f);
            mBinding.layoutTouchVoice.cleanSelect();
            popup.destroy();
        });
        popup.setClickListener(new VoiceCommentPopup.ClickListener() {
            @Override
            public void onCLickDelete(String id) {
                // The literal id "id" is removed from the layer directly, without a server call;
                // any other id goes through the presenter and deleteCorrectingSuccess.
                if ("id".equals(id)) {
                    mBinding.layoutTouchVoice.delete(id);
                    return;
                }
                showLoading();
                mPresenter.deleteCorrectingVoice(id);
            }

            @Override
            public void onClickStart() {
                CommentDetailActivity.this.requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }

            @Override
            public void onClickPlay() {
                //no use.
            }

            @Override
            public void onClickStop() {
                //no use.
            }

            @Override
            public void onClickFinish(File file, String recordLong) {
                List<File> mList = new ArrayList<>();
                mList.add(file);
                // The recording is sent as a one-file list; on success the detail is reloaded so
                // the new comment appears.
                mPresenter.correctingTask1("" + CommentDetailActivity.this.taskId, mList);
            }
        });
    }

    /**
     * Clears the view and redraws dots 0 to currentSeek - 1 on the calling thread, and with
     * currentSeek 0 it only clears. An exception from any dot ends the loop and is printed, not
     * thrown.
     */
    private void parseSeekEnd(int currentSeek) {
        mBinding.penViewCommentDetail.reset();
        List<DrawDot> mList = new ArrayList<>();
        for (int i = 0; i < currentSeek; i++) {
            mList.add(mListDot.get(i));
        }
        try {
            for (DrawDot dot : mList) {
                processEachDot(dot);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any pending replay step, clears the view and redraws the given dots through the alpha
     * variant, leaving the finished drawing.
     */
    private void parseListDotFinal(List<DrawDot> mList) {
        drawHandler.removeCallbacksAndMessages(null);
        mBinding.penViewCommentDetail.reset();
        for (DrawDot dot : mList) {
            processEachDotFinal(dot);
        }
    }

    private void hideLayoutPlay() {
        // Slides the playback bar down by layoutHeight over 300 ms, and showLayoutPlay slides it
        // back to 0. Both set layoutPlayShow at once, not when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawCommentDetail, "translationY", layoutHeight);
        animator.setDuration(300);
        animator.start();
        layoutPlayShow = false;
    }


    private void showLayoutPlay() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawCommentDetail, "translationY", 0);
        animator.setDuration(300);
        animator.start();
        layoutPlayShow = true;
    }

    /**
     * Restarts replay from dot 0. Fast repeat taps and an empty list are refused, pending steps
     * are cleared, the view is reset and the first step is posted after 100 ms.
     */
    private void clickPlay() {
        if (TimeUtil.isFastClick())
            return;
        if (mListDot.isEmpty()) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }
        if (drawHandler != null){
            drawHandler.removeCallbacksAndMessages(null);
        }
        mBinding.penViewCommentDetail.reset();
        // The total is refreshed here so progress and seeks match the current list size.
        gReplayTotalNumber = mListDot.size();
        gReplayCurrentNumber = 0;
        Message message = Message.obtain();
        message.sendingUid = 0;
        message.what = gReplayCurrentNumber;
        drawHandler.sendMessageDelayed(message, 100);
    }

    /**
     * Fills the header and page views from the detail, stores the ids needed for the point request
     * and computes the dot scale.
     */
    @Override
    public void getCommentDetailSuccess(WindowDetailBean dataBean) {
        loading = false;
        hideLoading();
        bean = dataBean.getData();
        if (bean == null) {
            return;
        }
        // The scale maps the page's stored size onto fixed targets of 891 by 1275; a width of 1782
        // gives scaleX 0.5.
        scaleX = 891.0f / bean.getWidth();
        scaleY = 1275.0f / bean.getHeight();
        mBinding.penViewCommentDetail.setScale(scaleX, scaleY);
        // The image ratio is height over width, so 1275 by 891 gives about 1.43.
        mBinding.ivPic.setRatio(bean.getHeight() * 1.0f / bean.getWidth());
        String uri = bean.getUserIcon();
        String name = bean.getUserName();
        if (uri != null && uri.length() > 0) {
            ImageLoader.loadImage(mActivity, bean.getUserIcon(), mBinding.ivCommentDetailPortrait);
        } else {
            ImageLoader.loadImage(mActivity, R.drawable.bg_default_portrait, mBinding.ivCommentDetailPortrait);
            // Without an icon, the default portrait carries at most the last two characters of the
            // name, so a four-character name keeps only its last two.
            if (name.length() > 2) {
                name = name.substring((name.length() - 2));
            }
            mBinding.tvItemCommentNameOnPortrait.setText(name);
        }
        ImageLoader.loadImage(this, bean.getWriteIcon(), mBinding.ivPic);
        mBinding.tvItemCommentName.setText(bean.getUserName());
        mBinding.tvItemCommentTeamName.setText(bean.getGroupName());
        mBinding.tvItemCommentTime.setText(bean.getSubmitTime());
        // Shows, for example, 3/10 for page 3 of 10.
        String page = bean.getCurrentPage() + "/" + bean.getTotalPage();
        mBinding.tvItemCommentPage.setText(page);
        bookId = bean.getBookId();
        pageId = bean.getPageId();
        studentId = bean.getStudentId();
        // The background URL is the ip field plus the page id plus .png; when the bitmap loads,
        // the pen view is reset on top of it.
        String rul = bean.getIp() + bean.getPageId() + ".png";
        ImageLoader.getBitmap(mActivity, rul, (url, bitmap) -> {
            mBinding.penViewCommentDetail.setBackgroundBitmap(bitmap);
            mBinding.penViewCommentDetail.reset();
        });

        mBinding.ivDetailToTop.setSelected(bean.getIsTopping() == 1);
        mBinding.ivDetailPublish.setSelected(bean.getIsPublic() == 1);
        mBinding.ivCommentDetailCollect.setSelected(bean.getIsCollection() == 1);
        // Voice comment positions are scaled from page units to the image view's current size in
        // pixels.
        mBinding.layoutTouchVoice.setData(bean.getVoiceCorrection(), mBinding.ivPic.getWidth() * 1.0f / bean.getWidth(),
                mBinding.ivPic.getHeight() * 1.0f / bean.getHeight());
    }

    @Override
    public void getCommentDetailFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    /**
     * Appends the dots, sets the total and draws them all at once in their final form, so the page
     * shows the finished strokes before any replay. alreadyGetPoint is set even for an empty
     * result, so the next play tap goes to clickPlay, which shows the missing-resource toast.
     */
    @Override
    public void getBookPointCodeSuccess(ArrayList<DrawDot> pointCodeBean) {
        alreadyGetPoint = true;
        hideLoading();
        if (pointCodeBean == null || pointCodeBean.size() == 0) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }
        mListDot.addAll(pointCodeBean);
        gReplayTotalNumber = mListDot.size();
        for (DrawDot dot : pointCodeBean) {
            processEachDotFinal(dot);
        }
    }

    @Override
    public void getBookPointCodeFinished() {
        // Unlocks the playback bar callbacks.
        isReplyAvailable = true;
    }

    @Override
    public void getBookPointCodeFailure(String errorMsg) {
        // Failure also marks the points as answered, so later play taps do not request again.
        alreadyGetPoint = true;
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void topWindowSuccess(BaseBooleanBean bean) {
        hideLoading();
        // The pin state is toggled locally, and pinning something unpublished also publishes it.
        // publishSuccess unpins when publishing is turned off, so pinned implies published.
        mBinding.ivDetailToTop.setSelected(!mBinding.ivDetailToTop.isSelected());
        if (mBinding.ivDetailToTop.isSelected() && !mBinding.ivDetailPublish.isSelected()) {
            mPresenter.publishData(taskId + "");
        }
    }

    @Override
    public void topWindowFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void collectionSuccess(BaseBooleanBean bean) {
        hideLoading();
        // The collection state is taken from the reply's boolean rather than toggled.
        mBinding.ivCommentDetailCollect.setSelected(bean.isData());
    }

    @Override
    public void collectionFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void publishSuccess(BaseBooleanBean bean) {
        hideLoading();
        mBinding.ivDetailPublish.setSelected(!mBinding.ivDetailPublish.isSelected());
        if (!mBinding.ivDetailPublish.isSelected() && mBinding.ivDetailToTop.isSelected()) {
            mPresenter.topWindowData(taskId + "");
        }
    }

    @Override
    public void publishFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void correctingTaskSuccess(BaseStringBean bean) {
        hideLoading();
        // Reloads the detail so the new voice comment is shown.
        mPresenter.getCommentDetailData(taskId + "");
    }

    @Override
    public void correctingTaskFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void deleteCorrectingSuccess(BaseBooleanBean bean, String id) {
        // The item leaves the layer only when the server reports true.
        if (bean.isData()) {
            mBinding.layoutTouchVoice.delete(id);
        }
        hideLoading();
    }

    @Override
    public void deleteCorrectingFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast(errorMsg);
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    /**
     * Converts a dot's position into view coordinates and draws it. Negative force is skipped,
     * positive force draws types 0 and 1, and zero force draws only type 2. Each coordinate comes
     * from DotUtils.joiningTogether of the coordinate and its f field, is scaled by a fixed factor
     * of the background size, then by scaleX or scaleY.
     */
    private void processEachDot(DrawDot dot) {
        if (dot.force < 0) {
            return;
        }
        float relative_x;
        float relative_y;
        float x = DotUtils.joiningTogether(dot.x, dot.fx);
        float y = DotUtils.joiningTogether(dot.y, dot.fy);
        // With BG_WIDTH 1000 and x 50, bg_x is 500, which is then multiplied by scaleX.
        float bg_x = mBinding.penViewCommentDetail.getBG_WIDTH() * 0.01f * x;
        relative_x = scaleX * bg_x;
        float bg_y = mBinding.penViewCommentDetail.getBG_HEIGHT() * 0.00703f * y;
        relative_y = scaleY * bg_y;
        if (dot.force > 0) {
            if (dot.type == 0)
                mBinding.penViewCommentDetail.processDot(relative_x, relative_y, dot.force, 0, dot.color);
            if (dot.type == 1) {
                mBinding.penViewCommentDetail.processDot(relative_x, relative_y, dot.force, 1, dot.color);
            }
        } else {
            if (dot.type == 2) {
                mBinding.penViewCommentDetail.processDot(relative_x, relative_y, dot.force, 2, dot.color);
            }
        }
    }

    /**
     * Same mapping and type rules as processEachDot, but it passes each dot's alpha for the static
     * full-page drawing.
     */
    private void processEachDotFinal(DrawDot dot) {

        if (dot.force < 0) {
            return;
        }
        float relative_x;
        float relative_y;
        float x = DotUtils.joiningTogether(dot.x, dot.fx);
        float y = DotUtils.joiningTogether(dot.y, dot.fy);
        float bg_x = mBinding.penViewCommentDetail.getBG_WIDTH() * 0.01f * x;
        relative_x = scaleX * bg_x;
        float bg_y = mBinding.penViewCommentDetail.getBG_HEIGHT() * 0.00703f * y;
        relative_y = scaleY * bg_y;
        if (dot.force > 0) {
            if (dot.type == 0)
                mBinding.penViewCommentDetail.processDotWithAlpha(relative_x, relative_y, dot.force, 0, dot.alpha, dot.color);
            if (dot.type == 1) {
                mBinding.penViewCommentDetail.processDotWithAlpha(relative_x, relative_y, dot.force, 1, dot.alpha, dot.color);
            }
        } else {
            if (dot.type == 2) {
                mBinding.penViewCommentDetail.processDotWithAlpha(relative_x, relative_y, dot.force, 2, dot.alpha, dot.color);
            }
        }
    }

    /**
     * Any result carrying a "select" list of conversations is treated as a share, whatever the
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            List<Conversation> mList = data.getParcelableArrayListExtra("select");
            if (mList != null && mList.size() > 0) {
                sendWindowMessage(mList);
            }
        }
    }

    /**
     * Builds one work-image payload from the current detail and sends it to each selected
     * conversation with no per-send callback, so the toast follows the loop regardless of
     * delivery.
     */
    private void sendWindowMessage(List<Conversation> mList) {
        WorkImageMessageBean workImageMessageBean = new WorkImageMessageBean();
        workImageMessageBean.setMsgTitle("笔记");
        workImageMessageBean.setMsgSource("点评");
        workImageMessageBean.setWorkId(taskId + "");
        workImageMessageBean.setMsgAuthor(bean.getUserName());
        workImageMessageBean.setMsgImageUrl(bean.getMsgIcon());

        String id = UserManager.getCurrentGroupId();
        for (Conversation conversation : mList) {
            String userId = conversation.getTargetId();
            // With a current group id, private targets without an underscore, other than one fixed
            // id, get the group appended: u1 with group g9 becomes u1_g9.
            if (!TextUtils.isEmpty(id)) {
                if (!userId.contains("_") && conversation.getConversationType() == Conversation.ConversationType.PRIVATE && !"666666".equals(userId)) {
                    userId = userId + "_" + id;
                }
            }
            io.rong.imlib.model.Message message;
            WorkImageMessage workImageMessage = WorkImageMessage.obtain(GsonUtil.toJson(workImageMessageBean));
            message = io.rong.imlib.model.Message.obtain(userId, conversation.getConversationType(), workImageMessage);
            IMCenter.getInstance().sendMessage(message, "分享消息", "", null);
        }
        ToastUtil.showToast("转发成功");
    }

    /**
     * Clears pending replay steps before letting the thread drain its queue and stop, so no queued
     * replay step runs after teardown.
     */
    @Override
    protected void onDestroy() {
        if (drawHandler != null) {
            drawHandler.removeCallbacksAndMessages(null);
        }
        if (drawThread != null) {
            drawThread.quitSafely();
        }
        super.onDestroy();
    }
}
