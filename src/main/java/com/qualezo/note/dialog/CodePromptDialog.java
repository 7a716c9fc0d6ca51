/*
 * Shows a confirm dialog built on the shared dialog_prompt layout. The title gets a fixed text and
 * the body gets the scanned code's material name. Cancel only closes the dialog; sure closes it
 * and then calls the listener, if one has been set.
 */
package com.qualezo.note.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.bean.QRBean;

/**
 * Asks whether to add the notebook of a scanned book code.
 */
public class CodePromptDialog extends Dialog {
    /**
     * Read in onCreate, so it must be non-null by the time the dialog is first shown.
     */
    private final QRBean mQRBean;
    private onDialogOnclickListener mListener;

    public CodePromptDialog(Context context, QRBean qrBean) {
        super(context);
        mQRBean = qrBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt);
        ((TextView) findViewById(R.id.tv_dialog_prompt_title)).setText("添加笔记本");
        ((TextView) findViewById(R.id.tv_dialog_prompt_content)).setText(mQRBean.getMaterialsName());
        findViewById(R.id.tv_dialog_prompt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_prompt_sure).setOnClickListener(v -> {
            dismiss();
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
