/*
 * A compound bar of like, comment and share icons with count labels, inflated into this
 * ConstraintLayout. setData fills the labels from a detail bean, and setCommentCount updates only
 * the comment label. Icon clicks are routed by view id to a ClickListener set through
 * setClickListener.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.R;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.databinding.LayoutWindowDetailBinding;

public class LayoutWindowDetail extends ConstraintLayout implements View.OnClickListener {
    private final LayoutWindowDetailBinding mBinding;
    private ClickListener mListener;

    public LayoutWindowDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutWindowDetailBinding.inflate(LayoutInflater.from(context), this, true);
        setListener();
    }

    private void setListener() {
        mBinding.ivWindowDetailComment.setOnClickListener(this);
        mBinding.ivWindowDetailLike.setOnClickListener(this);
        mBinding.ivWindowDetailShared.setOnClickListener(this);
    }

    public void setData(WindowDetailBean bean) {
        WindowDetailBean.DataBean dataBean = bean.getData();

        // The like icon shows its selected state only when isLike is exactly 1.
        mBinding.ivWindowDetailLike.setSelected(dataBean.getIsLike() == 1);
        // A positive count shows as its number, so 5 becomes "5", while zero or less shows the
        // fixed label instead. The share label reads the collections count.
        String shared = dataBean.getCollectionsNum() > 0 ?  dataBean.getCollectionsNum() + "" : "分享";
        String like = dataBean.getLikesNum() > 0 ? dataBean.getLikesNum() + "" : "点赞";
        String comment = dataBean.getCommentsNum() > 0 ? dataBean.getCommentsNum() + "" : "评论";
        mBinding.tvWindowDetailComment.setText(comment);
        mBinding.tvWindowDetailLike.setText(like);
        mBinding.tvWindowDetailShared.setText(shared);
    }

    public void setCommentCount(int count) {
        // Same rule as setData: a positive count shows the number, otherwise the fixed comment
        // label.
        String comment = count > 0 ? count + "" : "评论";
        mBinding.tvWindowDetailComment.setText(comment);
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is set are ignored.
        if (mListener == null) {
            return;
        }
        if (view.getId() == R.id.iv_window_detail_like) {
            mListener.onClickLike();
        } else if (view.getId() == R.id.iv_window_detail_comment) {
            mListener.onClickComment();
        } else if (view.getId() == R.id.iv_window_detail_shared) {
            mListener.onClickShared();
        }
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    public interface ClickListener {
        void onClickLike();

        void onClickComment();

        void onClickShared();
    }
}
