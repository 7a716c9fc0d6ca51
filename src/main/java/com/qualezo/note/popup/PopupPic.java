/*
 * Reuses the shared two-item bottom menu layout, relabelling its first item for the camera and its
 * second for the album. A tap on any of the three rows closes the sheet. For camera or album it
 * then reports the choice to the listener, if one is set.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualezo.note.R;

/**
 * Bottom sheet to take a picture from the camera or the album, plus cancel.
 */
public class PopupPic extends PopupWindow implements View.OnClickListener {
    private SelectPicListener mListener;

    public PopupPic(Context context) {
        // Inflated without a parent because the PopupWindow holds it; the width fills the screen
        // and the height fits the content.
        View root = LayoutInflater.from(context).inflate(R.layout.popup_bottom_menu, null);
        TextView tvCamera = root.findViewById(R.id.tv_popup_menu_item1);
        TextView tvAlbum = root.findViewById(R.id.tv_popup_menu_item2);
        tvCamera.setText("拍照");
        tvAlbum.setText("从相册选择");
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        root.findViewById(R.id.tv_popup_menu_cancel).setOnClickListener(this);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the sheet takes key input, including the back key.
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so the listener may open another window; cancel
        // matches neither branch and only closes.
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_popup_menu_item1) {
            mListener.onClickCamera();
        } else if (v.getId() == R.id.tv_popup_menu_item2) {
            mListener.onClickAlbum();
        }
    }

    public interface SelectPicListener {

        void onClickCamera();

        void onClickAlbum();
    }

    /**
     * Only one listener is kept, and a later call replaces it; with null, every row just closes
     * the sheet.
     */
    public void setSelectPicListener(SelectPicListener listener) {
        mListener = listener;
    }
}
