/*
 * Offline-data dialog from the parent class with its stop button made visible; setOnStopListener
 * gives that button its action.
 */
package com.qualezo.note.widget;

import android.app.Activity;
import android.view.View;

import com.qualezo.note.R;

/**
 * Progress of uploading the pen's offline strokes, with a stop button.
 */
public class UploadOfflineDataDialog extends CheckOfflineDataDialog {

    public UploadOfflineDataDialog(Activity activity) {
        super(activity);
        findViewById(R.id.tv_offline_data_stop).setVisibility(View.VISIBLE);
    }

    public void setOnStopListener(OnStopListener listener) {
        // The dialog is dismissed before the listener runs, and a later call replaces the earlier
        // handler.
        findViewById(R.id.tv_offline_data_stop).setOnClickListener(v -> {
            dismiss();
            listener.onStop();
        });
    }

    public interface OnStopListener {
        void onStop();
    }
}
