/*
 * Plays one voice clip at a time from a content Uri or a URL through one shared MediaPlayer and
 * reports start, end and progress to registered callbacks. initPlayer must run before any setData
 * call, because setData uses the static player without a null check. setData resets the player,
 * loads the source and prepares it asynchronously. Once prepared, playback starts along with a
 * one-second timer that pings the progress callback. Completion, stop and failures cancel the
 * timer and call onFail.
 */
package com.qualezo.note.play;

import android.media.MediaPlayer;
import android.net.Uri;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.common.ICallBack;

import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayerManager {

    private static VoicePlayerManager playerManager;

    /**
     * Static, so every instance uses the same player; it is created only by initPlayer.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * A new Timer is made each time playback starts, because a cancelled java.util.Timer cannot
     * schedule tasks again.
     */
    private Timer timer;

    private ICallBack callBack;

    private OnProgressCallback progressCallback;


    /**
     * Created on the first call and reused after that.
     */
    public static VoicePlayerManager getInstance() {
        if (playerManager == null)
            playerManager = new VoicePlayerManager();
        return playerManager;
    }


    public static void initPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setData(Uri voiceUri) {
        setData(voiceUri, "", 1);
    }


    public void setData(String url) {
        setData(null, url, 2);
    }

    /**
     * Type 1 reads the Uri through the application context and type 2 reads the URL string.
     */
    public void setData(Uri voiceUri, String url, int type) {
        try {
            // reset returns the player to its idle state, so a new source can be set even while
            // another clip is loaded or playing.
            mediaPlayer.reset();
            if (type == 1) {
                mediaPlayer.setDataSource(MyApplication.getInstance(), voiceUri);
            } else if (type == 2) {
                mediaPlayer.setDataSource(url);
            }
            mediaPlayer.prepareAsync();
            // Stops the previous clip's ticks before the new clip begins.
            if (timer != null) {
                timer.cancel();
            }
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                timer = new Timer();
                // Delay 0 and period 1000 give one tick at once and then one every second, on the
                // Timer's own background thread; the callback gets no position and must ask for it
                // itself.
                timer.schedule(new TimerTask() {
                    public void run() {
                        if (progressCallback != null) {
                            progressCallback.currentPosition();
                        }
                    }
                }, 0, 1000);
                if (null != callBack) {
                    callBack.onSuccess();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (timer != null) {
                    timer.cancel();
                }
                if (null != callBack) {
                    // Natural completion is reported through onFail, in the same way as stop and
                    // errors.
                    callBack.onFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (timer != null) {
                timer.cancel();
            }
            if (null != callBack) {
                callBack.onFail();
            }
        }
    }


    /**
     * Returns this so that it can be chained before setData.
     */
    public VoicePlayerManager setProgress(OnProgressCallback callback) {
        progressCallback = callback;
        return this;
    }


    public void setPlayStatusCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }


    public void start() {
    }

    /**
     * 判断是否播放音频。
     *
     * @return true:正在播放，false 没有播放
     */
    public boolean checkPlayStatus() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }


    /**
     * 停止播放。
     */
    public void stop() {
        if (null != mediaPlayer) {
            // Pauses rather than stopping the player, so the loaded clip stays in place until the
            // next reset.
            mediaPlayer.pause();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (null != callBack) {
            callBack.onFail();
        }
    }

    public interface OnProgressCallback {
        void currentPosition();
    }


}
