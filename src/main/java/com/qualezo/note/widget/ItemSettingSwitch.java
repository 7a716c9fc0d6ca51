/*
 * A settings row with a label, an optional divider and a switch that forwards its checked changes
 * to a single SwitchChangeListener. It reads the ItemSetting attributes but uses only item_tip1
 * and item_line. The listener is read when a change happens, so it may be set after construction;
 * changes made before it is set are not reported.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ItemSettingWithSwitchBinding;

public class ItemSettingSwitch extends ConstraintLayout {

    /**
     * Holds at most one listener; setSwitchChangeListener replaces any earlier one, and null stops
     * forwarding.
     */
    private SwitchChangeListener mListener;

    private ItemSettingWithSwitchBinding mBinding;

    public ItemSettingSwitch(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemSettingSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSettingSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        if (attrs != null) {
            // Shares the ItemSetting styleable, so the same XML attribute names work on both rows.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSetting);
            String tip1 = typedArray.getString(R.styleable.ItemSetting_item_tip1);
            if (tip1 != null && tip1.length() > 0) {
                mBinding.tvItemSettingWithSwitchTip1.setText(tip1);
            }
            // The divider is hidden unless item_line is true.
            boolean isLine = typedArray.getBoolean(R.styleable.ItemSetting_item_line, false);
            mBinding.viewItemSettingWithSwitch.setVisibility(isLine ? VISIBLE : GONE);
            typedArray.recycle();
        }

        // Fires for user taps and also for setChecked calls that change the state, so setSwitch
        // can trigger onChange.
        mBinding.switchItemSettingWithSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onChange(isChecked);
            }
        });
    }

    private void initView(Context context) {
        mBinding = ItemSettingWithSwitchBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTip(String tip1) {
        mBinding.tvItemSettingWithSwitchTip1.setVisibility(VISIBLE);
        mBinding.tvItemSettingWithSwitchTip1.setText(tip1);
    }

    /**
     * Ignores taps without disabling the view, so the switch keeps its enabled look and setSwitch
     * can still change it.
     */
    public void setSwitchUnClick() {
        mBinding.switchItemSettingWithSwitch.setClickable(false);
    }

    public void setSwitch(boolean isOpen) {
        mBinding.switchItemSettingWithSwitch.setVisibility(VISIBLE);
        mBinding.switchItemSettingWithSwitch.setChecked(isOpen);
    }

    /**
     * true enables the switch and makes it clickable, and false turns both off; passing true also
     * undoes setSwitchUnClick.
     */
    public void setProhibit(boolean open) {
        mBinding.switchItemSettingWithSwitch.setEnabled(open);
        mBinding.switchItemSettingWithSwitch.setClickable(open);
    }

    public void setSwitchChangeListener(SwitchChangeListener listener) {
        mListener = listener;
    }

    public interface SwitchChangeListener {
        void onChange(boolean isOpen);
    }
}
