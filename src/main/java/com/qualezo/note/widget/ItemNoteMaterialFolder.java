/*
 * Builds a collapsible folder row for a textbook. The header shows the book name and last browse
 * time. A tap shows or hides a container that holds one file row per material entry. The click
 * handler and the two icons share the showFile flag, and the icons' selected state follows it
 * after each tap.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;
import com.qualezo.note.databinding.ItemNoteMaterialFolderBinding;

public class ItemNoteMaterialFolder extends ConstraintLayout {

    private final Context mContext;

    private final ItemNoteMaterialFolderBinding mBinding;

    /**
     * Starts false and flips on every tap. The value after the flip is copied into both icons'
     * selected state.
     */
    private boolean showFile;

    public ItemNoteMaterialFolder(@NonNull Context context) {
        super(context);
        mContext = context;
        mBinding = ItemNoteMaterialFolderBinding.inflate(LayoutInflater.from(context), this, true);
        setListener();
    }

    private void setListener() {
        // Visibility is set from the old value before the flip, so a tap while closed makes the
        // list VISIBLE and leaves showFile true.
        setOnClickListener(view -> {
            if (showFile) {
                mBinding.llItemNoteMaterialFolder.setVisibility(GONE);
            } else {
                mBinding.llItemNoteMaterialFolder.setVisibility(VISIBLE);
            }
            showFile = !showFile;
            mBinding.ivItemNoteMaterialFolderSwitch.setSelected(showFile);
            mBinding.ivItemNoteMaterialFolder.setSelected(showFile);
        });
    }

    public void setData(CloudBookBean.TextbookCollectionBean bookBean) {
        mBinding.tvItemNoteMaterialFolderName.setText(bookBean.getBookName());
        // The label is the localized prefix string followed directly by the browse time, with no
        // separator added.
        String time = mContext.getString(R.string.recently_viewed_at) + bookBean.getBrowseTime();
        mBinding.tvItemNoteMaterialFolderTime.setText(time);
        // One ItemNoteMaterialFile is created per entry and appended to the container; existing
        // children are not removed, so each call adds to what is already there.
        for (NoteTeaMaterialBean.DataBean dataBean : bookBean.getData()) {
            ItemNoteMaterialFile view = new ItemNoteMaterialFile(mContext);
            view.setData(dataBean);
            mBinding.llItemNoteMaterialFolder.addView(view);
        }
    }
}
