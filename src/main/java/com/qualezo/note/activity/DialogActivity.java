package com.qualezo.note.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.widget.pop.PrivacyPop;

/**
 * Shows a dialog over the current screen; type 1 is the privacy consent asked before the chat SDK starts.
 */
public class DialogActivity extends AppCompatActivity {

    /** The consent showing now: the app and the launch screen both ask for it, and the user agrees once. */
    private static DialogActivity consent;
    private BasePopupView popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("type", 0) != 1) {
            finish();
            return;
        }
        if (consent != null) {
            consent.finish();
        }
        consent = this;
        popup = new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(new PrivacyPop(this).setClickListener(new PrivacyPop.ClickListener() {
                    @Override
                    public void onAccept() {
                        MyApplication.getInstance().initRongSdk();
                        finish();
                    }

                    @Override
                    public void onReject() {
                        finish();
                    }
                })).show();
    }

    @Override
    public void finish() {
        if (popup != null) {
            popup.dismiss();
        }
        if (consent == this) {
            consent = null;
        }
        super.finish();
    }
}
