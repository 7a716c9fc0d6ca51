/*
 * A titleless dialog that cannot be cancelled and shows a title, an optional message and a
 * progress bar. The caller fills the texts through setData, moves the bar through setProgress and
 * must dismiss the dialog itself.
 */
package com.qualezo.note.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualezo.note.R;

/**
 * Progress (0..100) of reading the pen's offline strokes; it cannot be cancelled.
 */
public class CheckOfflineDataDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final ProgressBar progressBar;

    public CheckOfflineDataDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_offline_data);
        // Neither the back key nor an outside tap dismisses it.
        setCancelable(false);
        tvTitle = findViewById(R.id.tv_offline_data_title);
        tvContent = findViewById(R.id.tv_offline_data_content);
        progressBar = findViewById(R.id.progress_offline_data);
    }

    public void setData(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
        // A null or empty message hides the content line so no blank row remains.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
