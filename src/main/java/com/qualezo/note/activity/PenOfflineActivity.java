/*
 * Guides the user through sending a pen's stored offline data to the server: a confirm popup asks
 * the pen to transfer its data, then local broadcasts drive a check dialog and then an upload
 * dialog. A download-start broadcast opens the check dialog. A download-success broadcast opens
 * the upload dialog and starts the upload. An upload success or failure broadcast closes the flow.
 * The shared flag MyApplication.isUploadData is set true on confirm and reset to false on success,
 * failure or stop, and each of those paths finishes the activity.
 */
package com.qualezo.note.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.widget.CheckOfflineDataDialog;
import com.qualezo.note.widget.UploadOfflineDataDialog;
import com.qualezo.note.widget.broadcast.LocalBroadcastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 对笔离线数据进行上传
 */
public class PenOfflineActivity extends AppCompatActivity {
    /**
     * Created lazily on the first download-start broadcast and reused afterwards; progress
     * broadcasts are ignored while it is null or hidden.
     */
    private CheckOfflineDataDialog checkOfflineDataDialog;
    /**
     * Created lazily on download success; the success and fail cases dismiss it only if it is
     * showing.
     */
    private UploadOfflineDataDialog uploadOfflineDataDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 提示用户上传离线数据
        showOffLineDataDialog();

        // Registered right after the popup is shown, so broadcasts caused by the user's confirm
        // are caught.
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS","CODE_OFFLINE_DATA_DOWNLOAD_START",
                "CODE_OFFLINE_DATA_DOWNLOAD_STOP","CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS","CODE_OFFLINE_DATA_UPDATE_SUCCESS",
                "CODE_OFFLINE_DATA_UPLOAD_PROGRESS","CODE_OFFLINE_DATA_UPDATE_FAIL");
    }

    /**
     * Dispatches on the action string; any action without a matching case does nothing.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Returns on a null or empty action, since a switch on a null String throws
            // NullPointerException.
            if (TextUtils.isEmpty(action))return;
            switch (action) {
                case "CODE_OFFLINE_DATA_DOWNLOAD_START":
                    showCheckOfflineDialog();
                    break;
                case "CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS":
                    if (checkOfflineDataDialog != null && checkOfflineDataDialog.isShowing()) {
                        // The progress extra defaults to 0 when the broadcast carries none.
                        checkOfflineDataDialog.setProgress(intent.getIntExtra("progress",0));
                    }
                    break;
                case "CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS":
                    showUploadOfflineDataDialog();
                    break;
                case "CODE_OFFLINE_DATA_UPLOAD_PROGRESS":
                    if (uploadOfflineDataDialog != null && uploadOfflineDataDialog.isShowing()) {
                        uploadOfflineDataDialog.setProgress(intent.getIntExtra("progress",0));
                    }
                    break;
                case "CODE_OFFLINE_DATA_UPDATE_SUCCESS":
                    HLog.e("HYM ---:上传离线数据成功！");
                    ToastUtil.showToast("离线数据上传成功！");
                    // Cleared before finishing so code reading the shared flag no longer sees an
                    // upload in progress.
                    MyApplication.isUploadData = false;
                    if (uploadOfflineDataDialog != null && uploadOfflineDataDialog.isShowing()) {
                        uploadOfflineDataDialog.dismiss();
                    }
                    // Notifies EventBus subscribers with event code 20 after a successful upload.
                    EventBus.getDefault().post(new EventBean(20));

                    // 上传离线数据完成后通知底层删除离线数据
                    MyApplication.getInstance().mPenAgent.RemoveOfflineData();

                    //上传离线数据完成后将数据库中的离线数据删除
                    BookPointDBRebuildUtil.clearOfflineDot();

                    // Reached only after the pen and the local database have both been told to
                    // drop the offline data.
                    finish();
                    break;

                case "CODE_OFFLINE_DATA_UPDATE_FAIL":
                    HLog.e("HYM ---:上传离线数据失败！");
                    ToastUtil.showToast("离线数据上传失败！");
                    MyApplication.isUploadData = false;
                    if (uploadOfflineDataDialog != null && uploadOfflineDataDialog.isShowing()) {
                        uploadOfflineDataDialog.dismiss();
                    }
                    // On failure the local offline dots are still cleared, but RemoveOfflineData
                    // is not called, so the pen's copy is not removed.
                    BookPointDBRebuildUtil.clearOfflineDot();
                    finish();
                    break;
            }
        }
    };

    /**
     * 显示上传离线数据进度并开始上传
     */
    private void showUploadOfflineDataDialog() {
        // If a second download-success broadcast arrives while the dialog is showing, this returns
        // before a second upload is started.
        if (uploadOfflineDataDialog != null && uploadOfflineDataDialog.isShowing()) {
            return;
        }
        if (uploadOfflineDataDialog == null) {
            uploadOfflineDataDialog = new UploadOfflineDataDialog(this);

            // Window setup runs once per dialog instance: it removes the decor padding and
            // stretches the width to the screen.
            Window mWindow = uploadOfflineDataDialog.getWindow();
            View contentView = mWindow.getDecorView();
            contentView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//控制宽
            mWindow.setAttributes(lp);
        }
        uploadOfflineDataDialog.setData(getResources().getString(R.string.main_activity_upload_offline_data), "");
        // Stopping clears the shared flag and closes the activity; this listener makes no call to
        // halt the upload itself.
        uploadOfflineDataDialog.setOnStopListener(()->{MyApplication.isUploadData = false; finish();});
        uploadOfflineDataDialog.show();
        // 开始上传离线数据
        BookPointDBRebuildUtil.uploadOfflineData(this);
    }



    /**
     * 提示用户上传离线数据
     */
    private void showOffLineDataDialog() {
        // Back press and outside touches are disabled, so the popup closes only through confirm or
        // cancel.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(getString(R.string.main_activity_has_offline_data), null,
                        getString(R.string.cancel),getString(R.string.sure1), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Set before the transfer request, so the flag is already true
                                // when the pen's broadcasts start arriving.
                                MyApplication.isUploadData = true;
                                // 请求笔传输离线数据
                                MyApplication.getInstance().mPenAgent.ReqOfflineDataTransfer(true);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // Cancelling closes the activity without asking the pen for data,
                                // so no broadcasts follow.
                                PenOfflineActivity.this.finish();
                            }
                        },false, R.layout.dialog_pen_offline_data)
                .show();
    }

    /**
     * 显示检查离线数据进度
     */
    private void showCheckOfflineDialog() {
        // Repeated download-start broadcasts return here instead of reopening the dialog.
        if (checkOfflineDataDialog != null && checkOfflineDataDialog.isShowing()) {
            return;
        }
        if (checkOfflineDataDialog == null) {
            checkOfflineDataDialog = new CheckOfflineDataDialog(this);

            Window mWindow = checkOfflineDataDialog.getWindow();
            View contentView = mWindow.getDecorView();
            contentView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//控制宽
            mWindow.setAttributes(lp);
        }
        // The title is set again on every show, including when an existing instance is reused.
        checkOfflineDataDialog.setData(getResources().getString(R.string.main_activity_check_offline_data), "");
        checkOfflineDataDialog.show();
    }
}
