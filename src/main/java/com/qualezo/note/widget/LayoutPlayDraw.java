/*
 * Replay control strip that inflates its own layout into this LinearLayout and turns taps and
 * seek-bar drags into ClickListener calls. The play icon switches between play and pause through
 * setStart and setStop, which also keep the playing flag that decides which callback the next tap
 * fires. The host can call the same two methods when playback starts or ends by itself, so the
 * icon and the flag stay in step.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.qualezo.note.R;

/**
 * Replay bar: play/stop, a progress bar on a 0..1000 scale and close.
 */
public class LayoutPlayDraw extends LinearLayout {
    private final ImageView ivPlay;
    private final SeekBar seekBar;
    /**
     * True while the pause icon is shown; the play button reads it to choose between onClickStop
     * and onClickPlay.
     */
    private boolean playing;
    private ClickListener mListener;

    public LayoutPlayDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_play_draw, this, true);
        ivPlay = findViewById(R.id.iv_play_draw_play);
        seekBar = findViewById(R.id.seek_bar_play_draw);
        ivPlay.setOnClickListener(v -> {
            // With no listener a tap changes nothing, not even the icon, so the bar never shows
            // pause for a replay nobody started.
            if (mListener == null) return;
            if (playing) {
                setStop();
                mListener.onClickStop();
            } else {
                setStart();
                mListener.onClickPlay();
            }
        });
        findViewById(R.id.iv_play_draw_close).setOnClickListener(v -> {
            if (mListener != null) mListener.onClickClose();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // setProgress calls land here too, so nothing is reported per change; only the start
            // and end of a drag reach the listener.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) mListener.onSeekBarStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports where the finger let go, on the bar's own scale.
                if (mListener != null) mListener.onSeekBarStop(seekBar.getProgress());
            }
        });
    }

    /**
     * Moves the thumb without reaching the listener, because onProgressChanged does nothing.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setStart() {
        playing = true;
        ivPlay.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void setStop() {
        playing = false;
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onClickPlay();

        void onClickStop();

        void onClickClose();

        void onSeekBarStart();

        void onSeekBarStop(int progress);
    }
}
