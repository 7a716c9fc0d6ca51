/*
 * Lists team announcements with their content, author and time, and a button whose label switches
 * between the to-top and cancel-to-top strings. Labels and colours are resolved once in the
 * constructor from the given context. Taps on the top button, the delete button and the content
 * area are forwarded through the adapter's child-click listener for the caller to handle.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.bean.TeamAnnouncementBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeamAnnouncementAdapter extends BaseQuickAdapter<TeamAnnouncementBean.DataBean, BaseViewHolder> {
    private final String TOP;
    private final String CANCEL_TOP;
    private final int COLOR_TOP;
    private final int COLOR_CANCEL_TOP;

    public TeamAnnouncementAdapter(Context context, List<TeamAnnouncementBean.DataBean> datas) {
        super(R.layout.item_team_announcement, datas);
        TOP = context.getString(R.string.to_top2);
        CANCEL_TOP = context.getString(R.string.cancel_to_top2);
        COLOR_TOP = ContextCompat.getColor(context, R.color.color_ffbc19);
        COLOR_CANCEL_TOP = ContextCompat.getColor(context, R.color.color_555555);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAnnouncementBean.DataBean item) {
        helper.setText(R.id.tv_team_announcement_content, item.getNoticeContent());
        // The line reads as the name, a fixed phrase, then the creation time exactly as
        // getCreateTime returns it.
        helper.setText(R.id.tv_team_announcement_name, item.getName() + " 最近更新于 " + item.getCreateTime());
        TextView tv_top = helper.getView(R.id.tv_item_announcement_top);
        // An isTop of 0 gets the to-top label; any other value gets the cancel-to-top label.
        if (item.getIsTop() == 0) {
            tv_top.setText(TOP);
        } else {
            tv_top.setText(CANCEL_TOP);
        }

        helper.addOnClickListener(R.id.tv_item_announcement_top, R.id.tv_item_announcement_delete, R.id.cl_item_announcement_content);

    }
}
