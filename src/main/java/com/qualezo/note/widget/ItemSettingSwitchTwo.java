/*
 * A two-label form of the switch row: a main label, a second label, an optional divider and a
 * switch that forwards checked changes to one SwitchChangeListener. Attributes come from the
 * shared ItemSetting styleable. The listener is looked up when a change happens, so it can be
 * registered after inflation.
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
import com.qualezo.note.databinding.ItemSettingWithSwitchTwoBinding;

public class ItemSettingSwitchTwo extends ConstraintLayout {

    private SwitchChangeListener mListener;

    private ItemSettingWithSwitchTwoBinding mBinding;

    public ItemSettingSwitchTwo(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemSettingSwitchTwo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSettingSwitchTwo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSetting);
            String tip1 = typedArray.getString(R.styleable.ItemSetting_item_tip1);
            // Missing or empty attributes leave the layout's text; unlike ItemSetting, this row
            // never hides the second label.
            if (tip1 != null && tip1.length() > 0) {
                mBinding.tvItemSettingWithSwitchTip1.setText(tip1);
            }
            String tip2 = typedArray.getString(R.styleable.ItemSetting_item_tip2);
            if (tip2 != null && tip2.length() > 0) {
                mBinding.tvItemSettingWithSwitchTip2.setText(tip2);
            }
            // The divider is hidden unless item_line is true.
            boolean isLine = typedArray.getBoolean(R.styleable.ItemSetting_item_line, false);
            mBinding.viewItemSettingWithSwitch.setVisibility(isLine ? VISIBLE : GONE);
            // Releases the TypedArray; reads after this are not valid.
            typedArray.recycle();
        }

        // setChecked calls that change the state notify the listener just as taps do.
        mBinding.switchItemSettingWithSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onChange(isChecked);
            }
        });
    }

    /**
     * Only blocks taps; the switch stays enabled and setSwitch still toggles it.
     */
    public void setSwitchUnClick() {
        mBinding.switchItemSettingWithSwitch.setClickable(false);
    }

    private void initView(Context context) {
        mBinding = ItemSettingWithSwitchTwoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTip(String tip1) {
        mBinding.tvItemSettingWithSwitchTip1.setVisibility(VISIBLE);
        mBinding.tvItemSettingWithSwitchTip1.setText(tip1);
    }

    /**
     * Also makes the switch visible, in case the layout starts it hidden.
     */
    public void setSwitch(boolean isOpen) {
        mBinding.switchItemSettingWithSwitch.setVisibility(VISIBLE);
        mBinding.switchItemSettingWithSwitch.setChecked(isOpen);
    }

    /**
     * Replaces any earlier listener; null turns forwarding off.
     */
    public void setSwitchChangeListener(SwitchChangeListener listener) {
        mListener = listener;
    }

    /**
     * This is a separate type from ItemSettingSwitch.SwitchChangeListener, even though the method
     * is the same.
     */
    public interface SwitchChangeListener {
        void onChange(boolean isOpen);
    }
}
