/*
 * Shows a full-width chat input dialog at the bottom of the screen. The constructor sets the
 * window animation, then init inflates the layout and wires the listeners, then setLayout
 * positions the window and focuses the field. init must run first because setLayout uses
 * messageTextView. The confirm button hands the raw text to OnTextSendListener and leaves the
 * dialog open. The keyboard Done action checks the length and closes the dialog.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.qualezo.note.R;

/**
 * 聊天输入框
 */
public class InputTextMsgDialog extends AppCompatDialog {
    private final Context mContext;
    /**
     * The character limit is checked only on the Done or IME_NULL editor action, not when the
     * confirm button is tapped.
     */
    private final int maxNumber = 200;
    private EditText messageTextView;
    private InputMethodManager imm;
    private OnTextSendListener mOnTextSendListener;
    private final String hint;
    private TextView tvComfit;

    public InputTextMsgDialog(Context context, int theme, String hint) {
        super(context, theme);
        mContext = context;
        this.hint = hint;
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        init();
        setLayout();
    }

    public void setHint(String hint) {
        messageTextView.setHint(hint);
    }

    /**
     * 在这里初始化对应视图
     */
    private void init() {
        setContentView(R.layout.dialog_input_text_msg);
        messageTextView = findViewById(R.id.et_input_message);
        tvComfit = findViewById(R.id.tv_confirm);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        messageTextView.setHint(hint);
        // DONE and IME_NULL show a toast if the text is over 200 characters or empty; otherwise
        // they hide the keyboard and dismiss. These cases return true to consume the action. SEND
        // dismisses without any checks and returns false.
        messageTextView.setOnEditorActionListener((v, actionId, event) -> {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_DONE:
                        case EditorInfo.IME_NULL:
                            if (messageTextView.getText().length() > maxNumber) {
                                Toast.makeText(mContext, "超过最大字数限制", Toast.LENGTH_LONG).show();
                            } else {
                                if (messageTextView.getText().length() > 0) {
                                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                                    dismiss();
                                } else {
                                    Toast.makeText(mContext, "请输入文字", Toast.LENGTH_LONG).show();
                                }
                            }
                            return true;
                        case EditorInfo.IME_ACTION_SEND:
                            dismiss();
                            break;
                    }
                    return false;
                }
        );
        // Returning false lets every key reach the EditText's normal handling.
        messageTextView.setOnKeyListener((v, keyCode, event) -> false);
        setOnKeyListener((dialog, keyCode, event) -> {
            // Only the first back press dismisses; repeats from a held key are ignored. Returning
            // false leaves the event to the dialog's default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                dismiss();
            }
            return false;
        });
        // Sends the current text unchanged and does not dismiss, so the caller decides when to
        // close.
        tvComfit.setOnClickListener(v -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(messageTextView.getText().toString());
            }
        });
    }

    /**
     * 设置dialog属性
     */
    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        // Asks for the soft keyboard when the window gets focus, and requestFocus puts the cursor
        // in the input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        messageTextView.requestFocus();
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

}
