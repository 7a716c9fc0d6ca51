/*
 * Binds each handed-in task to an item_comment row: the picture comes from getShrinkIcon and the
 * team text is followed by the page as current/total, for example "2/5". Only the ll_item_comment
 * container reports clicks to the host.
 */
package com.qualezo.note.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.CommentBean;
import com.qualezo.note.util.ImageLoader;

import java.util.List;

/**
 * Tasks handed in for correction: page picture, student, team, time, page x/y, "批改中" while
 * being corrected and a dot while unread.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    public CommentAdapter(Activity activity, List<CommentBean.DataBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        ImageLoader.loadImage(mContext, item.getShrinkIcon(), helper.getView(R.id.iv_item_comment_pic));
        helper.setText(R.id.tv_item_comment_name, item.getUserName())
                .setText(R.id.tv_item_comment_group, item.getGroupName() + "  " + item.getCurrentPage() + "/" + item.getTotalPage())
                .setText(R.id.tv_item_comment_time, item.getSubmitDate() + " " + item.getSubmitTime())
                .setText(R.id.tv_item_comment_status, item.getIsCorrecting() == 1 ? "批改中" : "")
                .setGone(R.id.view_item_comment_unread, item.getIsRead() == 0);
        helper.addOnClickListener(R.id.ll_item_comment);
    }
}
