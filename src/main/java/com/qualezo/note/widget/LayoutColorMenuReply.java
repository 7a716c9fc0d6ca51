/*
 * A colour menu of six swatch buttons plus a microphone and a finish button. onClick forwards the
 * mic and finish buttons straight to the listener. A swatch click is mapped to its ARGB colour,
 * the swatch is highlighted through setCurrentColorSelect, and the colour is then reported.
 * setCurrentColorSelect can also be called from outside to match the highlight to the current pen
 * colour. Clicks do nothing until setClickListener has been called.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.databinding.LayoutColorMenuReplyBinding;

/**
 * Pen colour picker of the reply board (six swatches, the same values as LayoutColorMenu), with a
 * microphone and a finish button.
 */
public class LayoutColorMenuReply extends ConstraintLayout implements View.OnClickListener {

    private ClickListener mListener;

    private final LayoutColorMenuReplyBinding mBinding;

    public LayoutColorMenuReply(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutColorMenuReplyBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.llColorMenuRed.setOnClickListener(this);
        mBinding.llColorMenuYellow.setOnClickListener(this);
        mBinding.llColorMenuGreen.setOnClickListener(this);
        mBinding.llColorMenuBlue.setOnClickListener(this);
        mBinding.llColorMenuBlueSea.setOnClickListener(this);
        mBinding.llColorMenuBlack.setOnClickListener(this);
        mBinding.llColorMenuMic.setOnClickListener(this);
        mBinding.tvColorMenuReplayFinish.setOnClickListener(this);
    }

    /**
     * Highlights the swatch of this colour; any other value clears them all.
     */
    public void setCurrentColorSelect(int penColor) {
        // Clears every highlight first so at most one swatch is ever highlighted.
        setBgNull();
        View swatch = null;
        // Matching is exact on the full ARGB value including alpha; two values both select the
        // black swatch.
        switch (penColor) {
            case 0xffff4c62:
                swatch = mBinding.ivColorMenuRed;
                break;
            case 0xffffae01:
                swatch = mBinding.ivColorMenuYellow;
                break;
            case 0xff71ce0b:
                swatch = mBinding.ivColorMenuGreen;
                break;
            case 0xff2bc1ff:
                swatch = mBinding.ivColorMenuBlue;
                break;
            case 0xff206bff:
                swatch = mBinding.ivColorMenuBlueSea;
                break;
            case 0xff111111:
            case 0xff000000:
                swatch = mBinding.ivColorMenuBlack;
                break;
        }
        // A colour with no swatch leaves all of them cleared.
        if (swatch != null) {
            swatch.setBackgroundResource(R.drawable.bg_color_menu);
        }
    }

    /**
     * true shows the microphone, false hides it.
     */
    public void setMicVisible(boolean visible) {
        // GONE also frees the microphone's space in the layout, unlike INVISIBLE.
        mBinding.llColorMenuMic.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener a click does nothing, not even the highlight change.
        if (mListener == null) return;
        int id = v.getId();
        if (id == R.id.ll_color_menu_mic) {
            mListener.onClickMic();
            return;
        }
        if (id == R.id.tv_color_menu_replay_finish) {
            mListener.onClickFinish();
            return;
        }
        // Default for any other clicked view; the black button has no branch below and relies on
        // this value.
        int color = 0xff111111;
        if (id == R.id.ll_color_menu_red) {
            color = 0xffff4c62;
        } else if (id == R.id.ll_color_menu_yellow) {
            color = 0xffffae01;
        } else if (id == R.id.ll_color_menu_green) {
            color = 0xff71ce0b;
        } else if (id == R.id.ll_color_menu_blue) {
            color = 0xff2bc1ff;
        } else if (id == R.id.ll_color_menu_blue_sea) {
            color = 0xff206bff;
        }
        // The highlight is set before the listener is told, so the menu already shows the new
        // choice when the callback runs.
        setCurrentColorSelect(color);
        mListener.onClickColor(color);
    }

    /**
     * A background resource of 0 removes the background.
     */
    private void setBgNull() {
        mBinding.ivColorMenuRed.setBackgroundResource(0);
        mBinding.ivColorMenuYellow.setBackgroundResource(0);
        mBinding.ivColorMenuGreen.setBackgroundResource(0);
        mBinding.ivColorMenuBlue.setBackgroundResource(0);
        mBinding.ivColorMenuBlueSea.setBackgroundResource(0);
        mBinding.ivColorMenuBlack.setBackgroundResource(0);
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onClickColor(int color);

        void onClickFinish();

        void onClickMic();
    }
}
