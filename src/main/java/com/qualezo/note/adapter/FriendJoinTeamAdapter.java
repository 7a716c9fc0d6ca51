/*
 * Shows each team a friend has joined as an icon and team name on the shared item_member_select
 * row, with that row's check box hidden because nothing is picked here.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.util.ImageLoader;

import java.util.List;

/**
 * The teams a friend belongs to.
 */
public class FriendJoinTeamAdapter extends BaseQuickAdapter<UserGroupBean, BaseViewHolder> {

    public FriendJoinTeamAdapter(List<UserGroupBean> data) {
        super(R.layout.item_member_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGroupBean item) {
        ImageLoader.loadImagePortrait(mContext, item.getIcon(), helper.getView(R.id.iv_item_member_select_icon));
        // setGone with false hides the box; no click child is registered for these rows.
        helper.setText(R.id.tv_item_member_select_name, item.getTeamName())
                .setGone(R.id.cb_item_member_select, false);
    }
}
