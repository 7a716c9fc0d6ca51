/*
 * Popup menu of six rows whose content is inflated and measured before it is shown, so callers can
 * read its size from getPopupWidth and getPopupHeight to position it. Clicking any row passes that
 * row's view id to the PopupListener and then closes the popup.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.popup.PopupListener;

public class PopupMore extends PopupWindow implements View.OnClickListener {
    private int popupWidth, popupHeight;

    private LinearLayout ll_recognition, ll_offline, ll_setting, ll_about, ll_ota,ll_txt;
    private PopupListener listener;

    private final Context mContext;
    private final View view;

    public PopupMore(Context context) {
        super(context);

        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.popup_more, null);
        // Measuring with UNSPECIFIED gives the content's natural size. initView reads that size
        // afterwards, so this call must come first.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.setContentView(view);

        initView();

        // Focusable, outside-touchable and a non-null background together let a touch outside the
        // popup close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为透明
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    private void initView() {
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();

        ll_recognition = view.findViewById(R.id.ll_recognition);
        ll_offline = view.findViewById(R.id.ll_offline);
        ll_setting = view.findViewById(R.id.ll_setting);
        ll_about = view.findViewById(R.id.ll_about);
        ll_ota = view.findViewById(R.id.ll_ota);
        ll_txt = view.findViewById(R.id.ll_txt);

        ll_recognition.setOnClickListener(this);
        ll_offline.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_ota.setOnClickListener(this);
        ll_txt.setOnClickListener(this);
    }

    public int getPopupWidth() {
        return popupWidth;
    }

    public int getPopupHeight() {
        return popupHeight;
    }

    @Override
    public void onClick(View view) {
        // The listener is called without a null check, so setListener must come before any row can
        // be clicked.
        listener.click(view.getId());
        dismiss();
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }
}
