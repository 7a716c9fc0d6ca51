/*
 * Reuses the dialog_prompt layout as a text prompt: the body text is hidden and the layout's input
 * field is shown with a hint. Cancel just closes the dialog; sure closes it and passes the typed
 * text to the listener.
 */
package com.qualezo.note.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.qualezo.note.R;

/**
 * Asks the name of a notebook being added; sure hands over the text typed.
 */
public class EditDialog extends Dialog {
    private onDialogOnclickListener mListener;

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt);
        ((TextView) findViewById(R.id.tv_dialog_prompt_title)).setText("笔记本名称");
        findViewById(R.id.tv_dialog_prompt_content).setVisibility(View.GONE);
        // Captured by the sure handler, so the text is read at click time. An empty field yields
        // an empty string, not null.
        EditText etInput = findViewById(R.id.et_dialog_prompt);
        etInput.setVisibility(View.VISIBLE);
        etInput.setHint("请输入笔记本名称");
        findViewById(R.id.tv_dialog_prompt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_prompt_sure).setOnClickListener(v -> {
            dismiss();
            // The listener is looked up at click time, so setOnclickListener may be called before
            // or after show.
            if (mListener != null) mListener.onClickBtn(etInput.getText().toString());
        });
    }

    public void setOnclickListener(onDialogOnclickListener listener) {
        mListener = listener;
    }

    public interface onDialogOnclickListener {
        void onClickBtn(String etInputText);
    }
}
