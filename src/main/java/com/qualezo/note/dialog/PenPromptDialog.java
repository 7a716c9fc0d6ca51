/*
 * Builds a notice from the dialog_prompt layout with fixed title, body and sure-button texts.
 * Cancel dismisses the dialog; sure dismisses it and then calls the listener. The listener takes
 * no arguments, so the caller decides where connecting happens.
 */
package com.qualezo.note.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.qualezo.note.R;

/**
 * Tells that writing needs a smart pen and offers to connect one.
 */
public class PenPromptDialog extends Dialog {
    /**
     * May stay null; every use of it is guarded.
     */
    private onDialogOnclickListener mListener;

    public PenPromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt);
        ((TextView) findViewById(R.id.tv_dialog_prompt_title)).setText("未连接智能笔");
        ((TextView) findViewById(R.id.tv_dialog_prompt_content)).setText("请先连接智能笔再书写");
        ((TextView) findViewById(R.id.tv_dialog_prompt_sure)).setText("去连接");
        findViewById(R.id.tv_dialog_prompt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_prompt_sure).setOnClickListener(v -> {
            dismiss();
            // With no listener set, sure simply closes the dialog, just as cancel does.
            if (mListener != null) mListener.onClickBtn();
        });
    }

    public void setOnclickListener(onDialogOnclickListener listener) {
        mListener = listener;
    }

    public interface onDialogOnclickListener {
        void onClickBtn();
    }
}
