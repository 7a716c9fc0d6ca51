/*
 * Binds a grid of group members in which two sentinel names stand for action tiles. "add_add"
 * shows an add-member icon and "remove_remove" a delete-member icon, both with empty labels. Other
 * members show their icon, or a default background with the last two characters of their name
 * overlaid, plus the full name below.
 */
package com.qualezo.note.adapter;

import com.qualezo.note.R;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LayoutGroupRecyclerViewAdapter extends BaseQuickAdapter<GroupInfoBean.TeamUserBean, BaseViewHolder> {

    public LayoutGroupRecyclerViewAdapter(List<GroupInfoBean.TeamUserBean> data) {
        super(R.layout.item_layout_group_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.TeamUserBean item) {

        String userName = item.getName();

        // Registered before the sentinel check so the add and remove tiles are clickable as well
        // as member portraits.
        helper.addOnClickListener(R.id.iv_item_group_member_portrait);

        // Sentinels are matched by exact name, so an entry is an action tile only if its name is
        // exactly one of these strings.
        if ("add_add".equals(userName)) {
            ImageLoader.loadImage(mContext, R.drawable.icon_add_group_member, helper.getView(R.id.iv_item_group_member_portrait));
            helper.setText(R.id.tv_item_group_member_name_on_portrait, "");
            helper.setText(R.id.tv_item_group_member_name, "");
        } else if ("remove_remove".equals(userName)) {
            ImageLoader.loadImage(mContext, R.drawable.icon_delete_group_member, helper.getView(R.id.iv_item_group_member_portrait));
            helper.setText(R.id.tv_item_group_member_name_on_portrait, "");
            helper.setText(R.id.tv_item_group_member_name, "");
        } else {
            String icon = item.getFriendIcon();
            if (icon != null && icon.length() > 0) {
                ImageLoader.loadImage(mContext, icon, helper.getView(R.id.iv_item_group_member_portrait));
                // The overlay text is cleared because recycled rows may still hold initials from
                // an earlier member.
                helper.setText(R.id.tv_item_group_member_name_on_portrait, "");
            } else {
                ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, helper.getView(R.id.iv_item_group_member_portrait));
                // Uses the last two characters: "ABCDE" gives "DE". Names of two or fewer
                // characters are used whole, which needs a non-null name whenever the icon is
                // missing.
                String t = userName.length() <= 2 ? userName : userName.substring(userName.length() - 2);
                helper.setText(R.id.tv_item_group_member_name_on_portrait, t);
            }
            helper.setText(R.id.tv_item_group_member_name, userName);
        }
    }
}
