/*
 * A settings row with a main label, an optional second label, an optional color swatch and an
 * optional divider. Its text and divider come from XML attributes at inflation or from the setters
 * afterwards. The binding is built by initView before either of these touches it.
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
import com.qualezo.note.activity.SelectTeamActivity;
import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.databinding.ItemSettingBinding;

public class ItemSetting extends ConstraintLayout {

    private ItemSettingBinding mBinding;
    private SelectTeamActivity mActivity;
    private MyCreateJoinTeamBean.DataBean bean;

    /**
     * Used from code, so no attributes are read and the second label and divider keep the
     * visibility the layout file gives them.
     */
    public ItemSetting(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemSetting(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes a default style attribute of 0 to the full constructor.
        this(context, attrs, 0);
    }

    public ItemSetting(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the attribute block, which writes into mBinding.
        initView(context);
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSetting);
        String tip1 = typedArray.getString(R.styleable.ItemSetting_item_tip1);
        // A missing or empty item_tip1 keeps the layout's own text.
        if (tip1 != null && tip1.length() > 0) {
            mBinding.tvItemSettingTip1.setText(tip1);
        }
        String tip2 = typedArray.getString(R.styleable.ItemSetting_item_tip2);
        // Unlike the first label, the second is hidden when item_tip2 is missing or empty.
        if (tip2 != null && tip2.length() > 0) {
            mBinding.tvItemSettingTip2.setVisibility(VISIBLE);
            mBinding.tvItemSettingTip2.setText(tip2);
        } else {
            mBinding.tvItemSettingTip2.setVisibility(GONE);
        }
        // The divider stays hidden when item_line is not set.
        boolean isLine = typedArray.getBoolean(R.styleable.ItemSetting_item_line, false);
        mBinding.viewItemSetting.setVisibility(isLine ? VISIBLE : GONE);
        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    private void initView(Context context) {
        mBinding = ItemSettingBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Also makes the label visible, so a call shows a label that the layout hid.
     */
    public void setTip1(String tip1) {
        mBinding.tvItemSettingTip1.setVisibility(VISIBLE);
        mBinding.tvItemSettingTip1.setText(tip1);
    }

    public String getTip1() {
        return mBinding.tvItemSettingTip1.getText().toString();
    }

    /**
     * Also reverses the GONE set in the constructor when item_tip2 was absent.
     */
    public void setTip2(String tip2) {
        mBinding.tvItemSettingTip2.setVisibility(VISIBLE);
        mBinding.tvItemSettingTip2.setText(tip2);
    }

    public String getTip2() {
        return mBinding.tvItemSettingTip2.getText().toString();
    }

    /**
     * bg is a drawable resource id, applied as the swatch background.
     */
    public void setBg(int bg) {
        mBinding.ivItemSettingColor.setBackgroundResource(bg);
    }

    public void showColor() {
        mBinding.ivItemSettingColor.setVisibility(VISIBLE);
    }

    public void hideColor() {
        mBinding.ivItemSettingColor.setVisibility(GONE);
    }

    public void setData(MyCreateJoinTeamBean.DataBean bean, SelectTeamActivity activity) {
        this.bean = bean;
        mActivity = activity;
    }
}
