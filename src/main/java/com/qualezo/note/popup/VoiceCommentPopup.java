/*
 * A popup bound to one page point that either plays an existing voice comment or records a new
 * one, chosen by the type passed at construction. Recording takes two steps because of the
 * permission check: the first tap only calls onClickStart, and the host then grants the microphone
 * and calls hasPermission, which starts MediaRecorder. The next tap stops it, dismisses the popup
 * and passes on the file and its length. One running flag tracks playback or recording, and
 * destroy releases both.
 */
package com.qualezo.note.popup;

import android.app.Activity;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.play.VoicePlayerManager;
import com.qualezo.note.util.ToastUtil;

import java.io.File;

/**
 * Voice comment on a page. Type 2 records a new one at the pressed point: start asks for the
 * microphone, hasPermission starts recording, stop hands over the file (named after the point)
 * and its length in seconds. Type 1 plays or deletes the comment given.
 */
public class VoiceCommentPopup extends PopupWindow {
    private final Activity mActivity;
    private final WindowDetailBean.VoiceCorrectionBean mBean;
    private final TextView tvTitle;
    private final TextView tvAction;
    private ClickListener mListener;
    private MediaRecorder mRecorder;
    private VoicePlayerManager mPlayer;
    private File mFile;
    private long startTime;
    /**
     * Means playing in mode 1 and recording in mode 2, since one popup only ever does one of the
     * two.
     */
    private boolean running;
    /**
     * Set through setCoordinate before hasPermission and used only in the recorded file's name;
     * for example, (120, 45) gives voice_120_45_<millis>.m4a in the cache directory.
     */
    private int x;
    private int y;

    public VoiceCommentPopup(Activity activity, int type, WindowDetailBean.VoiceCorrectionBean bean) {
        mActivity = activity;
        mBean = bean;
        View root = LayoutInflater.from(activity).inflate(R.layout.popup_voice_comment, null);
        tvTitle = root.findViewById(R.id.tv_voice_comment_title);
        tvAction = root.findViewById(R.id.tv_voice_comment_action);
        View tvDelete = root.findViewById(R.id.tv_voice_comment_delete);
        // Play mode needs a bean; type 1 with a null bean falls back to recording mode.
        if (type == 1 && bean != null) {
            tvTitle.setText("语音批语 " + bean.getVoiceTime() + "\"");
            tvAction.setText("播放");
            tvAction.setOnClickListener(v -> clickPlay());
            tvDelete.setOnClickListener(v -> {
                dismiss();
                // Dismisses first and hands the comment's id to the listener, which does the
                // actual deletion.
                if (mListener != null) mListener.onCLickDelete(bean.getVoiceId());
            });
        } else {
            tvTitle.setText("添加语音批语");
            tvAction.setText("开始录音");
            tvAction.setOnClickListener(v -> clickRecord());
            tvDelete.setVisibility(View.GONE);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void setCoordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    private void clickPlay() {
        // A second tap stops playback. The player is created on first play and reused, with
        // setData called again on each start.
        if (running) {
            mPlayer.stop();
            running = false;
            tvAction.setText("播放");
            if (mListener != null) mListener.onClickStop();
        } else {
            if (mPlayer == null) {
                mPlayer = new VoicePlayerManager();
            }
            mPlayer.setData(mBean.getVoice());
            mPlayer.start();
            running = true;
            tvAction.setText("停止");
            if (mListener != null) mListener.onClickPlay();
        }
    }

    private void clickRecord() {
        // When not recording yet, this only asks the host for the microphone; recording begins
        // when the host calls hasPermission.
        if (!running) {
            if (mListener != null) mListener.onClickStart();
            return;
        }
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
        running = false;
        // The length is in whole seconds, truncated and at least 1: a 2.7 s recording gives "2",
        // and a 0.4 s one gives "1".
        String recordLong = String.valueOf(Math.max(1, (System.currentTimeMillis() - startTime) / 1000));
        dismiss();
        if (mListener != null) mListener.onClickFinish(mFile, recordLong);
    }

    /**
     * The microphone is allowed: recording starts.
     */
    public void hasPermission() {
        // Ignores repeated grants while a recording is already running.
        if (running) {
            return;
        }
        try {
            // The timestamp keeps the names distinct when the same point is recorded twice.
            mFile = new File(mActivity.getCacheDir(), "voice_" + x + "_" + y + "_" + System.currentTimeMillis() + ".m4a");
            mRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, format, encoder, output file, then
            // prepare and start; a step out of order throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // A setup failure releases the half-built recorder and deletes the partly written
            // file, so the next tap can ask again.
            destroy();
            if (mFile != null) mFile.delete();
            ToastUtil.showToast("录音失败");
            return;
        }
        startTime = System.currentTimeMillis();
        running = true;
        tvTitle.setText("录音中…");
        tvAction.setText("停止录音");
    }

    public void destroy() {
        if (mRecorder != null) {
            try {
                // stop throws RuntimeException when no valid data was recorded, as right after
                // start; it is ignored so release still runs.
                mRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mRecorder.release();
            mRecorder = null;
        }
        // The player is stopped only while it is playing.
        if (mPlayer != null && running) {
            mPlayer.stop();
        }
        running = false;
    }

    public interface ClickListener {

        void onCLickDelete(String id);

        void onClickStart();

        void onClickPlay();

        void onClickStop();

        void onClickFinish(File file, String recordLong);
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }
}
