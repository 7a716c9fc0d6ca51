/*
 * Shows the notebook menu from dialog_book_menu and turns each tap into one call on a
 * RenameBookPopup.ClickListener. The constructor reduces the book's state to two flags, and
 * onCreate uses them to hide items. onClick dismisses the dialog first and then routes the tap by
 * view id.
 */
package com.qualezo.note.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.qualezo.note.R;
import com.qualezo.note.popup.RenameBookPopup;

/**
 * A notebook's menu: rename, archive, share, delete. An archived book ("1") can no longer be
 * renamed or archived; a book shared by another member (type 5) can only be deleted.
 */
public class YunjiReNameDialog extends Dialog implements View.OnClickListener {
    private final boolean sealed;
    private final boolean shared;
    private RenameBookPopup.ClickListener mListener;

    public YunjiReNameDialog(Activity activity, String isSealed, int type) {
        super(activity);
        // Comparing from the literal side means a null isSealed counts as not archived instead of
        // throwing.
        sealed = "1".equals(isSealed);
        shared = type == 5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_book_menu);
        // Worked cases: isSealed "1" with type 2 leaves share and delete; type 5 leaves only
        // delete; isSealed "0" with type 2 shows all four items.
        findViewById(R.id.tv_book_menu_rename).setVisibility(sealed || shared ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_book_menu_back).setVisibility(sealed || shared ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_book_menu_share).setVisibility(shared ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_book_menu_rename).setOnClickListener(this);
        findViewById(R.id.tv_book_menu_back).setOnClickListener(this);
        findViewById(R.id.tv_book_menu_share).setOnClickListener(this);
        findViewById(R.id.tv_book_menu_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_book_menu_rename) {
            mListener.onClickRename();
        } else if (id == R.id.tv_book_menu_back) {
            mListener.onClickBack();
        } else if (id == R.id.tv_book_menu_share) {
            mListener.onClickShareNoteBook();
        } else {
            mListener.onClickDelete();
        }
    }

    public void setClickListener(RenameBookPopup.ClickListener listener) {
        mListener = listener;
    }
}
