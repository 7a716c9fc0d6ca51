/*
 * Shows one video file in the note material library with its name and a "recently viewed at" time.
 * Tapping the row opens VideoPlayActivity with the video URL stored by the last setData call.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.activity.VideoPlayActivity;
import com.qualezo.note.bean.NoteTeaMaterialBean;
import com.qualezo.note.databinding.ItemNoteMaterialFileBinding;

/**
 * 笔记素材库-我的资料库-文件
 */
public class ItemNoteMaterialFile extends ConstraintLayout {

    private final Context mContext;
    private final ItemNoteMaterialFileBinding mBinding;
    private String videoUrl;

    public ItemNoteMaterialFile(Context context) {
        super(context);
        mContext = context;
        mBinding = ItemNoteMaterialFileBinding.inflate(LayoutInflater.from(context), this, true);
        // The lambda reads videoUrl when the row is tapped, so a tap before setData passes null.
        setOnClickListener(v -> VideoPlayActivity.startActivity(context, this.videoUrl));
    }

    public void setData(NoteTeaMaterialBean.DataBean bean) {
        mBinding.tvItemNoteMaterialFileName.setText(bean.getVideoName());
        // Example: the resource text followed by the browse time, joined with no separator.
        String time = mContext.getString(R.string.recently_viewed_at) + bean.getBrowseTime();
        mBinding.tvItemNoteMaterialFileTime.setText(time);
        // Kept for the click listener; replaced on each setData.
        videoUrl = bean.getBookVideo();
    }

}
