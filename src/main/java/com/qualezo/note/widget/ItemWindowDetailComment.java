/*
 * Shows one comment on a window detail page as a single colored line, and sends a tap to the host
 * activity's reply handler with that comment. The constructor casts the context to
 * WindowDetailActivity, so the context must be one. setData should run before a tap so the handler
 * gets a comment rather than null.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.activity.WindowDetailActivity;
import com.qualezo.note.bean.WindowDetailCommentBean;
import com.qualezo.note.databinding.ItemWindowCommentBinding;

public class ItemWindowDetailComment extends ConstraintLayout implements View.OnClickListener {

    private WindowDetailCommentBean.DataBean bean;

    private final WindowDetailActivity mActivity;

    private final ItemWindowCommentBinding mBinding;

    public ItemWindowDetailComment(@NonNull Context context) {
        super(context);
        mActivity = (WindowDetailActivity) context;
        mBinding = ItemWindowCommentBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(this);
    }

    public void setData(WindowDetailCommentBean.DataBean bean) {
        this.bean = bean;
        // A span object marks only one range, which is why there are two black spans and two
        // color_668cff spans.
        ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.black));
        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.black));
        ForegroundColorSpan span3 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_668cff));
        ForegroundColorSpan span4 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_668cff));
        String name = bean.getCommentName();
        String responseName = bean.getReplyName();
        String commentContent = bean.getCommentContent();
        SpannableStringBuilder str = null;
        // A non-empty reply name selects the reply form; getReplyName must not return null,
        // because length() is called on it.
        if (responseName.length() > 0) {
            // For example, name ab and reply name cde with text hi give ab 回复 cde:hi, 12
            // characters. The connector with its two spaces is 4 characters, so the spans cover
            // 0–2 for ab, 2–6 for the connector, 6–9 for cde and 9–12 for the colon and text.
            String allContent = ( name + " 回复 " + responseName + ":" + commentContent).trim();
            str = new SpannableStringBuilder(allContent);
            str.setSpan(span3, 0, name.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(span1, name.length(), name.length() + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(span4, name.length() + 4, name.length() + 4 + responseName.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(span2, name.length() + 4 + responseName.length() , allContent.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Plain form: the name in color_668cff, then the colon and text in black; for example,
            // ab:hi colors 0–2 and 2–5.
            String allContent = (name + ":" + commentContent).trim();
            str = new SpannableStringBuilder(allContent);
            str.setSpan(span3, 0, name.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(span1, name.length(), allContent.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvItemWindowCommentName.setText(str);
    }

    @Override
    public void onClick(View view) {
        // Passes the comment last given to setData.
        mActivity.clickReply(bean);
    }
}
