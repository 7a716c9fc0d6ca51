/*
 * Bubble popup shown while a voice clip plays: it displays the clip length as a seconds countdown
 * and runs a frame animation. Both are driven by callbacks registered on the VoicePlayerManager in
 * onCreate, so the popup only changes when the manager invokes them.
 */
package com.qualezo.note.widget.pop;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualezo.note.R;
import com.qualezo.note.common.ICallBack;
import com.qualezo.note.play.VoicePlayerManager;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class BubbleAttachPopup extends BubbleAttachPopupView {
    private final VoicePlayerManager manager;
    private final String voiceTime;

    public BubbleAttachPopup(@NonNull Context context, VoicePlayerManager manager, String voiceTime) {
        super(context);
        this.manager = manager;
        this.voiceTime = voiceTime;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imageView = findViewById(R.id.audio_player_anim);
        TextView time = findViewById(R.id.time);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        try {
            // voiceTime is shown as-is with an "s" suffix; if it is not an integer the parse fails
            // silently and parseTime stays 0, so later ticks never update the label.
            time.setText(String.format("%ss", voiceTime));
            parseTime =Integer.parseInt(voiceTime);
        }catch (Exception e){}

        if (manager!=null){
            manager.setProgress(()->{
                try {
                    // Each progress tick counts down by one; for voiceTime "3" the label goes 3s,
                    // 2s, 1s and then stays at 1s because values below 1 are not shown.
                    parseTime--;
                    if (parseTime<1)return;
                    time.setText( String.format("%ds", parseTime ));

                }catch (Exception e){}
            }).setPlayStatusCallBack(new ICallBack() {
                @Override
                public void onSuccess() {
                    if (animationDrawable!=null){
                        animationDrawable.start();
                    }
                }
                @Override
                public void onFail() {
                    try {
                        animationDrawable.stop();
                        dismiss();
                    }catch (Exception e){}
                }
            });
        }
    }
    private int parseTime;
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bubble_attach_popup_play;
    }
}
