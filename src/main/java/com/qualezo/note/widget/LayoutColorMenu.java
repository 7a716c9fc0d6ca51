/*
 * A pen color palette of seven entries that marks the chosen one by giving its icon a highlight
 * background. setCurrentColorSelect shows a color chosen elsewhere without notifying anyone. A tap
 * highlights its entry and reports that entry's color value to the registered ClickListener. Both
 * paths first clear every highlight through setBgNull, so at most one entry is marked. The black
 * entry is shown as selected for two values but reports only 0xff111111 when tapped.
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
import com.qualezo.note.databinding.LayoutColorMenuBinding;

public class LayoutColorMenu extends ConstraintLayout implements View.OnClickListener {

    /**
     * Null until setClickListener is called; while null, taps change nothing, not even the
     * highlight.
     */
    private ClickListener mListener;

    private final LayoutColorMenuBinding mBinding;

    public LayoutColorMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutColorMenuBinding.inflate(LayoutInflater.from(context), this, true);
        setListener();
    }

    /**
     * All seven entries share this class's onClick, which tells them apart by view id.
     */
    private void setListener() {
        mBinding.llColorMenuRed.setOnClickListener(this);
        mBinding.llColorMenuYellow.setOnClickListener(this);
        mBinding.llColorMenuGreen.setOnClickListener(this);
        mBinding.llColorMenuBlue.setOnClickListener(this);
        mBinding.llColorMenuBlueSea.setOnClickListener(this);
        mBinding.llColorMenuPurple.setOnClickListener(this);
        mBinding.llColorMenuBlack.setOnClickListener(this);
    }

    /**
     * Only exact matches count: a color not listed leaves every entry unhighlighted after
     * setBgNull.
     */
    public void setCurrentColorSelect(int penColor) {
        setBgNull();
        switch (penColor) {
            // 红色
            case 0xffff4c62:
                mBinding.ivColorMenuRed.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            // 黄色
            case 0xffffae01:
                mBinding.ivColorMenuYellow.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            // 绿色
            case 0xff71ce0b:
                mBinding.ivColorMenuGreen.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            // 蓝色
            case 0xff2bc1ff:
                mBinding.ivColorMenuBlue.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            // 湖蓝
            case 0xff206bff:
                mBinding.ivColorMenuBlueSea.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            // 紫色
            case 0xff5a38ff:
                mBinding.ivColorMenuPurple.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            // Both values map to the black entry, so either one shows it as selected.
            case 0xff000000:
            case 0xff111111:
                mBinding.ivColorMenuBlack.setBackgroundResource(R.drawable.bg_color_menu);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Returning before setBgNull keeps the old highlight when no listener is registered.
        if (mListener == null) return;
        setBgNull();
        // This default is the value the black entry reports; an id that matches no case also
        // reports it, with no entry highlighted.
        int currentColor = 0xff111111;
        switch (v.getId()) {
            case R.id.ll_color_menu_red:
                currentColor = 0xffff4c62;
                mBinding.ivColorMenuRed.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_yellow:
                currentColor = 0xffffae01;
                mBinding.ivColorMenuYellow.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_green:
                currentColor = 0xff71ce0b;
                mBinding.ivColorMenuGreen.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_blue:
                currentColor = 0xff2bc1ff;
                mBinding.ivColorMenuBlue.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_blue_sea:
                currentColor = 0xff206bff;
                mBinding.ivColorMenuBlueSea.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_purple:
                currentColor = 0xff5a38ff;
                mBinding.ivColorMenuPurple.setBackgroundResource(R.drawable.bg_color_menu);
                break;
            case R.id.ll_color_menu_black:
                mBinding.ivColorMenuBlack.setBackgroundResource(R.drawable.bg_color_menu);
                break;
        }
        // Reports the value even when it equals the current one, because nothing checks for a
        // change.
        mListener.onClickColor(currentColor);
    }

    /**
     * A resource id of 0 removes the background from each icon.
     */
    private void setBgNull() {
        mBinding.ivColorMenuRed.setBackgroundResource(0);
        mBinding.ivColorMenuYellow.setBackgroundResource(0);
        mBinding.ivColorMenuGreen.setBackgroundResource(0);
        mBinding.ivColorMenuBlue.setBackgroundResource(0);
        mBinding.ivColorMenuBlueSea.setBackgroundResource(0);
        mBinding.ivColorMenuPurple.setBackgroundResource(0);
        mBinding.ivColorMenuBlack.setBackgroundResource(0);
    }

    /**
     * Replaces any earlier listener; passing null makes taps do nothing again.
     */
    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onClickColor(int color);
    }
}
