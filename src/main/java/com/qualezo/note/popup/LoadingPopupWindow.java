/*
 * A full-screen, non-focusable loading overlay with two constructors. One inflates the plain
 * loading layout. The other inflates the request-loading layout and writes the given message into
 * its hint view. Neither sets up dismissal, so callers must close it.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualezo.note.R;

public class LoadingPopupWindow extends PopupWindow {

    private final View viewRoot;

    public LoadingPopupWindow(Context context) {
        viewRoot = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);

        setContentView(viewRoot);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
    }

    public LoadingPopupWindow(Context context, String message) {
        viewRoot = LayoutInflater.from(context).inflate(R.layout.api_request_loading, null);

        setContentView(viewRoot);
        // The layout must contain a TextView with id hint; the message is shown exactly as passed.
        TextView tvHint = viewRoot.findViewById(R.id.hint);
        tvHint.setText(message);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
    }


}
