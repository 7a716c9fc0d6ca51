// Stand-in for XPopup's BasePopupView: inflates getImplLayoutId() once, runs onCreate(), shows it over the activity in a full-window Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    /** Runs once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Runs after the popup has closed. */
    protected void onDismiss() {
    }

    /** Where the popup sits in the window; centred unless a subclass says otherwise. */
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        return new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
    }

    public BasePopupView show() {
        if (dialog != null) return this;
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        FrameLayout shade = new FrameLayout(getContext());
        shade.setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        shade.setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        shade.addView(this, getPopupLayoutParams());
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(shade);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setOnDismissListener(d -> {
            dialog = null;
            onDismiss();
            if (popupInfo.callback != null) popupInfo.callback.onDismiss(this);
        });
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
