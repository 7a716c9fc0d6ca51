/*
 * A tappable voice comment that, when it has a voice source, opens a bubble popup anchored to
 * itself for playback. Each tap creates its own player and hands it to the bubble. The player is
 * stopped and cleared when the popup is dismissed.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.databinding.ItemVoiceCommentBinding;
import com.qualezo.note.play.VoicePlayerManager;
import com.qualezo.note.widget.pop.BubbleAttachPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class ItemVoiceComment extends ConstraintLayout implements View.OnClickListener {

    private Context mContext;

    private ItemVoiceCommentBinding binding;

    /**
     * Fixed at construction; a null bean or an empty voice source makes taps do nothing.
     */
    private WindowDetailBean.VoiceCorrectionBean data;

    public ItemVoiceComment(@NonNull Context context, WindowDetailBean.VoiceCorrectionBean data) {
        super(context);
        binding = ItemVoiceCommentBinding.inflate(LayoutInflater.from(context),this, true);
        mContext = context;
        this.data = data;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (data == null || TextUtils.isEmpty(data.getVoice())) {
            return;
        }
        // A new player is made on each tap, so playback state does not carry over from one popup
        // to the next.
        VoicePlayerManager voicePlayerManager = new VoicePlayerManager();
        voicePlayerManager.setData(data.getVoice());
        // The popup is anchored to this view with no dimmed background, and the bubble gets the
        // player and the voice duration.
        new XPopup.Builder(mContext)
                .atView(this)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Stopping first and then resetting the source to an empty string ends
                        // playback when the bubble closes.
                        voicePlayerManager.stop();
                        voicePlayerManager.setData("");
                    }
                })
                .hasShadowBg(false)
                .asCustom(new BubbleAttachPopup(mContext, voicePlayerManager, data.getVoiceTime()))
                .show();
    }
}
