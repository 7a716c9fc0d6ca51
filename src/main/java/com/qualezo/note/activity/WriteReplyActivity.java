/*
 * Lets the user hand-write a reply with a smart pen and send it, optionally with a voice clip. Pen
 * dots arrive as sticky EventBus events, are mapped into view coordinates, drawn on the pen view,
 * and widen a bounding box held in minX/minY/maxX/maxY. On finish, the drawing is screenshotted
 * and cropped to that box. The result is then returned to the caller (calendar type), sent as a
 * RongIM image message, or, if a recording was made, saved, uploaded with the audio and sent as a
 * custom image-voice message. The flags isWrite, isRecord and hasRecord, shared by the listeners,
 * decide which path onClickFinish takes.
 */
package com.qualezo.note.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.ImageVoiceMessageBean;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityWriteReplyBinding;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.message.ImageVoiceMessage;
import com.qualezo.note.popup.TipPopup;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.util.BitmapUtil;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.PermissionUtil;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.widget.LayoutColorMenuReply;
import com.tqltech.tqlpencomm.bean.Dot;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteReplyActivity extends BaseActivity<IBasePresenter, ActivityWriteReplyBinding> {

    /**
     * Guards the global layout callback so the pen view size is read and passed to the scroll
     * layout only once.
     */
    private boolean hasMeasured = false;
    private int BG_WIDTH;
    private int BG_HEIGHT;

    /**
     * Page scale factors set by resizeScale from the first dot's book and page; they stay 1 if no
     * BookLibrary row is found.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    /**
     * Starts from the shared static colour, so a colour picked here carries over to other screens
     * until onDestroy resets it to black.
     */
    private int currentColor = BookPointDBRebuildUtil.currentColor;
    private MediaRecorder mr;
    private String recordPath;
    private long startTime;
    /**
     * isRecord means the recorder is running now; hasRecord means a clip should be attached when
     * sending, and it stays true after recording stops unless stopping or starting failed.
     */
    private boolean isRecord = false;
    private boolean hasRecord = false;
    private boolean isCreate = false;
    private String targetId;
    private String type;
    private Conversation.ConversationType conversationType;
    /**
     * Bounding box of all mapped dots; the min values start at 10000 and the max values at 0, so
     * the first dot always replaces both.
     */
    private float minX = 10000;
    private float minY = 10000;
    private float maxX;
    private float maxY;
    private File imgFile;
    private File voiceFile;
    /**
     * Set on the first received dot, including hover and filtered dots, and checked by
     * onClickFinish to close without sending when nothing arrived.
     */
    private boolean isWrite = false;

    public static final String TYPE_CREATE_CALENDAR = "type_create_calendar";

    /**
     * Passes targetId, type and useMic as extras; initData reads them back under the same keys.
     */
    public static void startActivity(Activity mActivity, String targetId, String type, boolean useMic) {
        Intent intent = new  Intent(mActivity, WriteReplyActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("type", type);
        intent.putExtra("useMic", useMic);
        mActivity.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a change to the global stroke/point setting made elsewhere
        // takes effect when returning here.
        if (MyApplication.isDrawStoke) {
            mBinding.penViewWriteReply.setPenMode(0);//0 笔画
        }else {
            mBinding.penViewWriteReply.setPenMode(1);//1 点
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MyApplication.runVoideDrawFlag = true;
        targetId = getIntent().getStringExtra("targetId");
        String currentGroupId = UserManager.getCurrentGroupId();
        type = getIntent().getStringExtra("type");
        boolean useMic = getIntent().getBooleanExtra("useMic", false);
        mBinding.layoutColorReply.setMicVisible(useMic);

            if (TYPE_CREATE_CALENDAR.equals(type)) { //创建日历
                isCreate = true;
            } else if (BaseConstant.TYPE_PRIVATE.equals(type)) {//私聊，targetId 后拼接群组 ID
                conversationType = Conversation.ConversationType.PRIVATE;
            } else {//群聊
                conversationType = Conversation.ConversationType.GROUP;
            }
            // Private targets get the current group ID appended once, e.g. "u1" with group "g9"
            // becomes "u1_g9"; an ID already containing "_" is left alone. Calendar creation
            // leaves conversationType null, so it never gets the suffix.
            if (!TextUtils.isEmpty(currentGroupId) && !TextUtils.isEmpty(targetId) && !targetId.contains("_")) {
                if (conversationType == Conversation.ConversationType.PRIVATE){
                    targetId = targetId + "_" + currentGroupId;
                }
            }


        // Measured size is only known after layout, so the scroll layout is set up here rather
        // than directly in initData.
        mBinding.penViewWriteReply.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasMeasured) {
                    hasMeasured = true;
                    BG_WIDTH = mBinding.penViewWriteReply.getMeasuredWidth();
                    BG_HEIGHT = mBinding.penViewWriteReply.getMeasuredHeight();

                    mBinding.scrollLayout.setShowHeight(getResources().getDisplayMetrics().heightPixels);
                    mBinding.scrollLayout.initSet(BG_WIDTH, BG_HEIGHT);
                }
                // Removed after the first call so later layout passes do not run this again.
                mBinding.penViewWriteReply.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mBinding.penViewWriteReply.setZOrderOnTop(false);
        mBinding.penViewWriteReply.setZOrderMediaOverlay(false);

        // Registration must come before dots are delivered; receiveDot is sticky, so a dot posted
        // before this point is still delivered once registered.
        EventBus.getDefault().register(this);

        mBinding.timeView.setVisibility(View.GONE);

        // Fixed path, reused by every recording; each new recording overwrites the previous file.
        recordPath = MyApplication.getInstance().getExternalFilesDir(null).getPath() + "/filesrecord.wav";
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setListener() {
        super.setListener();
        // The title bar click closes the activity without sending.
        mBinding.layoutTitleWriteReply.setOnClickListener(this::finish);

        mBinding.layoutColorReply.setCurrentColorSelect(currentColor);
        mBinding.layoutColorReply.setClickListener(new LayoutColorMenuReply.ClickListener() {
            @Override
            public void onClickColor(int colorIndex) {
                currentColor = colorIndex;
                // Also written to the shared static so the next screen starts with this colour.
                BookPointDBRebuildUtil.currentColor = colorIndex;
                mBinding.penViewWriteReply.setPenColor(colorIndex);
            }

            @Override
            public void onClickFinish() {
                // With no dots received there is nothing to send, so the screen just closes.
                if (!isWrite) {
                    finish();
                    return;
                }
                // Drops rapid repeat taps that would otherwise start a second save and send.
                if (TimeUtil.isFastClick()) {
                    return;
                }
                if (isCreate) {
                    writeFinish(); //创建日历
                } else {
                    if (hasRecord) {
                        sendMessageWithRecord();
                    } else {
                        sendMessageUnRecord();
                    }
                }
            }

            @Override
            public void onClickMic() {
                // The mic button toggles: while recording it stops; otherwise it asks for
                // confirmation, then permissions, before onAllow starts recording.
                if (isRecord) {
                    stopRecord();
                }else {
                    showMicTip();
                }
            }
        });

        setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                mBinding.timeView.setVisibility(View.VISIBLE);
                mBinding.timeView.startDraw();
                isRecord = true;
                // hasRecord is set before startRecord; startRecord clears it again if starting the
                // recorder fails.
                hasRecord = true;
                startRecord();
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
                builder.setPositiveButton("去授权", (dialog, which) -> {
                    PermissionUtil.skipPermissionPage(mActivity);
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.show();
            }
        });
    }


    // 完成书写 (创建日历)
    private void writeFinish() {
        // Crops to the drawn area and returns the saved file path as the activity result, for the
        // calendar-creation caller.
        Bitmap currentBitmap = mBinding.penViewWriteReply.getScreenshot();
        Bitmap finalMBitmap = cutBitmap(currentBitmap);
        if (finalMBitmap == null) return;
        BitmapUtil.mBitmapDraw = finalMBitmap;
        ImageLoader.saveBitmap(finalMBitmap, "pageId", new ImageLoader.saveBitmapListener() {
            @Override
            public void onSaveSuccess(File file) {
                Intent intent = new Intent();
                intent.putExtra("result", file.getPath());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSaveFailure() {
                HLog.e("保存失败");
            }
        });
    }

    // 发送消息 (纯书写消息)
    private void sendMessageUnRecord() {
        // Plain image path: crop, save, then hand the saved path to sendMessage, which closes the
        // activity.
        Bitmap penBitmap = mBinding.penViewWriteReply.getScreenshot();
        if (penBitmap == null) return;
        showLoading();
        Bitmap finalMBitmap = cutBitmap(penBitmap);
        if (finalMBitmap != null) {
            ImageLoader.saveBitmap(finalMBitmap, "pageId", new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    sendMessage(file.getPath());
                }

                @Override
                public void onSaveFailure() {
                    HLog.e("保存失败");
                    hideLoading();
                    ToastUtil.showToast("发送失败");
                }
            });
        }else {
            hideLoading();
        }
    }

    // 停止录音
    private void stopRecord() {
        // mr is null if recording never started or was already stopped, e.g. by the 60 s limit, so
        // this is safe to call again from onDestroy.
        if (mr != null) {
            try {
                mr.stop();
            } catch (RuntimeException e) {
                // stop() throws when no valid audio was captured, e.g. stopping right after start;
                // clearing hasRecord then drops the clip.
                hasRecord = false;
            }
            mr.release();
            mr = null;
            // Whole seconds as text, truncated: 7900 ms gives "7". Still computed when stop fails.
            time = (System.currentTimeMillis() - startTime) / 1000 + "";
        }
        isRecord = false;
        mBinding.timeView.setVisibility(View.GONE);
    }

    // 图片裁剪，裁剪失败时返回原图
    private Bitmap cutBitmap(Bitmap penBitmap) {
        // Pads the bounding box by 20 px on each side, clamped to the bitmap. Example: box
        // (100,50)-(300,200) on an 800x1000 bitmap gives start (80,30) and size 240x190. If the
        // padded right edge passes the bitmap width, the width runs to the bitmap edge instead.
        int startX = (int) (minX - 20 > 0 ? minX - 20 : 0);
        int startY = (int) (minY - 20 > 0 ? minY - 20 : 0);
        int cutW = (int) (maxX + 20 - penBitmap.getWidth() > 0 ? (penBitmap.getWidth() - startX) : (maxX + 20 - startX));
        int cutH = (int) (maxY + 20 - penBitmap.getHeight() > 0 ? (penBitmap.getHeight() - startY) : (maxY + 20 - startY));

        Bitmap finalMBitmap = penBitmap;
        // Any exception from createBitmap, such as a non-positive size when the box was never
        // widened, leaves the uncropped screenshot as the result.
        try {
            finalMBitmap = Bitmap.createBitmap(penBitmap, startX, startY, cutW, cutH);
        } catch (Exception e) {
        }
        return finalMBitmap;
    }

    // 录音发送消息 (先上传文件，后发送消息)
    private String base64Img;
    private String time;
    String pathPic = null;
    String pathRecord = null;
    /**
     * Upload chain: stop recording so the file is closed and time is set, save the cropped image,
     * upload the image, then upload the audio. Only after both paths are set does sendWriteMessage
     * run. A failure at any step just hides loading and keeps the screen open.
     */
    private void sendMessageWithRecord() {
        showLoading();
        // Must run before reading the recording so the file is finished and time is set.
        stopRecord();
         Bitmap penBitmap = mBinding.penViewWriteReply.getScreenshot();
        Bitmap finalMBitmap = cutBitmap(penBitmap);
        if (finalMBitmap != null) {
            ImageLoader.saveBitmap(finalMBitmap, "pageId", new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    // The thumbnail is the cropped bitmap encoded as Base64, sent inside the
                    // message alongside the uploaded URLs.
                    base64Img = ImageLoader.bitmapToBase64(finalMBitmap);
                     imgFile = file;
                    voiceFile = new File(recordPath);
                    FileManager.uploadFile(imgFile, new FileManager.UploadFileListener() {
                        @Override
                        public void uploadSuccess(String path) {
                            HLog.e("上传图片的路径：" + path);
                            pathPic = path;
                            voiceFile = new File(recordPath);
                            // Started inside the image upload's success callback, so the two
                            // uploads run one after the other, never in parallel.
                            FileManager.uploadFile(voiceFile, new FileManager.UploadFileListener() {
                                @Override
                                public void uploadSuccess(String path) {
                                     pathRecord = path;
                                    if (pathPic != null && pathRecord != null) {
                                        sendWriteMessage(base64Img, pathPic, pathRecord, time, voiceFile.getPath(), imgFile.getPath());
                                    }
                                }
                                @Override
                                public void uploadFailure(String errorMsg) {
                                    HLog.e("上传失败的路径：" + errorMsg);
                                    hideLoading();
                                }
                            });
                        }
                        @Override
                        public void uploadFailure(String errorMsg) {
                            HLog.e("上传失败的路径：" + errorMsg);
                            hideLoading();
                        }
                    });
                }
                @Override
                public void onSaveFailure() {
                    HLog.e("保存失败");
                    hideLoading();
                }
            });
        }else {
            hideLoading();
        }
    }

    // 发送自定义消息
    private void sendWriteMessage(String thumbnail, String pathPic, String pathRecord, String time, String voiceLocalPath, String imgPath) {
        // Packs thumbnail, remote URLs, duration and local paths into a bean, serialises it with
        // Gson and wraps it as an ImageVoiceMessage. Success closes the screen; an error leaves it
        // open so the user can retry.
        ImageVoiceMessageBean bean = new ImageVoiceMessageBean();
        bean.setThumbnailImage(thumbnail);
        bean.setRemoteUrl(pathPic);
        bean.setVoiceUrl(pathRecord);
        bean.setVoiceTime(time);
        bean.setVoiceLocalPath(voiceLocalPath);
        bean.setImgLocalPath(imgPath);
        ImageVoiceMessage msg = ImageVoiceMessage.obtain(GsonUtil.toJson(bean));
        Message message = Message.obtain(targetId, conversationType, msg);
        IMCenter.getInstance().sendMessage(message, "书写回复", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.e("TAG", "onAttached: " + message.toString());
            }

            @Override
            public void onSuccess(Message message) {
                hideLoading();
                ToastUtil.showToast("发送成功");
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("TAG", "onError: " + errorCode);
                hideLoading();
                ToastUtil.showToast("发送失败");
            }
        });

    }

    // 发送消息
    private void sendMessage(String path) {
        if (path == null) return;
        // The local file URI serves as both the image and its thumbnail.
        Uri uri = Uri.parse("file://" + path );
        ImageMessage imageMessage = ImageMessage.obtain(uri);
        imageMessage.setIsFull(true);
        imageMessage.setThumUri(uri);
        Message message = Message.obtain(targetId, conversationType, imageMessage);
        // Sent with null callbacks, so the success toast and finish below run right after this
        // call without waiting for a send result.
        IMCenter.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
        // A typing-status notice is sent only in private chats; calendar creation never reaches
        // here, so conversationType is set.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        }
        hideLoading();
        ToastUtil.showToast("发送成功");
        finish();
    }

    // 录音提示
    private void showMicTip() {
        TipPopup popup = new TipPopup(mContext);
        popup.setTip("是否插入音频", "再次点击按钮结束录音，单条音频最多可录制60S，每次书写只可插入一条音频，最后录制的为准");
        popup.setButton("", "开始");
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dims the window behind the popup to 0.5 and restores full opacity on dismiss.
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1.0f));
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        popup.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                // Request code 0; the listener set in setListener gets the outcome, and onAllow
                // starts recording.
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 0);
            }
            @Override
            public void onClickCancel() {

            }
        });
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1.0f));
    }


    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveDot(Events.ReceiveDot receiveDot) {
        // Removed at once so the same sticky dot is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(receiveDot);
        processDots(receiveDot.dot);
        isWrite = true;
    }
    private boolean isFirstIn = true;

    /**
     * Scales page coordinates by 891/width and 1275/height of the stored page size; a page 891
     * wide gives scaleX 1. A null lookup keeps the previous scale.
     */
    private void resizeScale(int BookID,int PageID){
        BookLibrary bookLibrary = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(BookID, PageID);
        if (bookLibrary != null) {
            scaleX = 891f / bookLibrary.width;//按页面尺寸缩放
            scaleY = 1275f / bookLibrary.height;
            mBinding.penViewWriteReply.setScale(scaleX, scaleY);

        }
    }

    private void processDots(Dot dot) {
        // Only the first dot resets the view and picks the page scale, so dots from a different
        // page later reuse that first scale.
        if (isFirstIn){
            isFirstIn = false;
            mBinding.penViewWriteReply.reset1();
            int BookID = dot.BookID;
            int PageID = dot.PageID;
            resizeScale(BookID,PageID);
        }

        //过滤悬停功能
        if (dot.force < 0) {
            return;
        }

        int bookID = dot.BookID;
        int pageID = dot.PageID;
        if (pageID < 0 || bookID < 0) return;//过滤无效的 pageID 或 bookID
        // Dots from this board are kept only inside one of two windows and shifted to that
        // window's origin, e.g. (450,100) becomes (45,80). Dots outside both windows are dropped.
        if (dot.SectionID == 2 && dot.OwnerID == 200) {//笔记板
            if (dot.x > 405 && dot.y > 20 && dot.x < 615 && dot.y < 175) {
                HLog.e("processEachDot: 小尺寸板");
                dot.x -= 405;// 减去小尺寸板左上角的偏移
                dot.y -= 20;
            } else if (dot.x > 0 && dot.y > 200 && dot.x < 260 && dot.y < 390) {//大尺寸板
                HLog.e("processEachDot: 大尺寸板");
                dot.x -= 0;// 减去大尺寸板左上角的偏移
                dot.y -= 200;
            } else {
                return;
            }
        }

        // Integer and fractional parts are combined before mapping: x is multiplied by view width
        // × 0.01 × scaleX, and y by view height × 0.00703 × scaleY.
        float pointX = DotUtils.joiningTogether(dot.x, dot.fx);
        float pointY = DotUtils.joiningTogether(dot.y, dot.fy);
        //进行坐标映射
        pointX = mBinding.penViewWriteReply.getBG_WIDTH() * 0.01f * pointX;
        pointX = scaleX * pointX;
        pointY = mBinding.penViewWriteReply.getBG_HEIGHT() * 0.00703f * pointY;
        pointY = scaleY * pointY;
        // Runs for every dot that passed the filters, including zero-force ones, so pen-up
        // positions also widen the crop box.
        checkXY(pointX, pointY);

        // Positive force draws: PEN_DOWN starts a stroke (0), PEN_MOVE continues it (1), and the
        // scroll layout follows the pen. A zero-force PEN_UP ends the stroke (2).
        if (dot.force > 0) {
            if (dot.type == Dot.DotType.PEN_DOWN) {
                if (pageID >= 0 && bookID >= 0) {//上面已过滤，此处恒成立
                    mBinding.penViewWriteReply.processDot(pointX, pointY, dot.force, 0, currentColor);//0 起点
                }
            }
            if (dot.type == Dot.DotType.PEN_MOVE) {
                mBinding.penViewWriteReply.processDot(pointX, pointY, dot.force, 1, currentColor);//1 中间点
            }
            mBinding.scrollLayout.setScrollDistance(pointX, pointY);
        } else if (dot.type == Dot.DotType.PEN_UP) {
            mBinding.penViewWriteReply.processDot(pointX, pointY, dot.force, 2, currentColor);//2 笔从屏幕离开
        }
    }

    /**
     * Widens the bounding box that cutBitmap uses to crop the screenshot.
     */
    private void checkXY (float pointX, float pointY ) {
        if (pointX < minX) {
            minX = pointX;
        }
        if (pointX > maxX) {
            maxX = pointX;
        }
        if (pointY < minY) {
            minY = pointY;
        }
        if (pointY > maxY) {
            maxY = pointY;
        }
    }

    private void setPenColor(int color) {
        if (color != currentColor) {
            currentColor = color;
            mBinding.penViewWriteReply.setPenColor(currentColor);
        }
    }

    //开始录音
    private void startRecord() {
        // Start time is taken before setup; stopRecord uses it to compute the duration.
        startTime = System.currentTimeMillis();
        File file = new File(recordPath);
        //创建MediaRecorder对象
        mr = new MediaRecorder();
        //设置音频录入源
        mr.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        //设置录制音频输出格式
        mr.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
         //设置音频编码
        mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置音频文件输出路径
        mr.setOutputFile(file.getAbsolutePath());
        //设置音频最大长度，60s
        mr.setMaxDuration(60000);
        // Both listeners stop recording. Reaching the 60 s max duration fires the info listener,
        // which ends the recording automatically.
        mr.setOnErrorListener((recorder, what, extra) -> stopRecord());
        mr.setOnInfoListener((recorder, what, extra) -> stopRecord());


        try {
            // The output file is created before prepare; a failure in either prepare or start is
            // handled by releaseFailedRecorder.
            file.createNewFile();
            //准备
            mr.prepare();
            //开始录制
            mr.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseFailedRecorder();
        } catch (IOException e) {
            e.printStackTrace();
            releaseFailedRecorder();
        }
    }

    /**
     * Clears both flags so onClickFinish falls back to the plain image path, and hides the timer
     * that onAllow showed.
     */
    private void releaseFailedRecorder() {
        mr.release();
        mr = null;
        isRecord = false;
        hasRecord = false;
        mBinding.timeView.setVisibility(View.GONE);
        ToastUtil.showToast("录音失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared colour and draw flag so other screens do not inherit this screen's
        // state.
        BookPointDBRebuildUtil.currentColor = Color.BLACK;
        MyApplication.runVoideDrawFlag = false;
        EventBus.getDefault().unregister(this);
        // Releases a recorder still running when the screen closes; mr is already null if it
        // stopped earlier.
        stopRecord();
    }

}
