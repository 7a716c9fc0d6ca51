/*
 * Shows one row for a group the user created or joined. setData fills it from a bean: a loaded
 * icon when a URL exists, otherwise a GroupPortraitView built from the member list. The row also
 * shows the group name and a team tag.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.databinding.ItemCreateTeamBinding;
import com.qualezo.note.util.ImageLoader;

/**
 * 我创建与加入的
 */
public class ItemCreateTeam extends ConstraintLayout {
    private final ItemCreateTeamBinding mBinding;
    private final Context mContext;

    public ItemCreateTeam(Context context) {
        super(context);
        mContext = context;
        mBinding = ItemCreateTeamBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(MyCreateJoinTeamBean.DataBean bean) {
        String avatar = bean.getIcon();
        String name = bean.getGroupName();
        // With no icon URL, the single image is hidden and the member-grid view takes its place,
        // drawing from getUserList().
        if (avatar != null && avatar.length() > 0) {
            ImageLoader.loadImage(mContext, avatar, mBinding.ivCreateItem);
        } else {
            mBinding.ivCreateItemGroup.setVisibility(VISIBLE);
            mBinding.ivCreateItem.setVisibility(GONE);
            mBinding.ivCreateItemGroup.setList(bean.getUserList());
        }
        mBinding.tvCreateItemName.setText(name);
        bean.getId();
        Integer team = bean.getIsTeam();
        // Only an isTeam value of exactly 1 shows the tag; null or any other value hides it.
        boolean isTeam = team != null && team == 1;
        mBinding.tvItemCreateTeam.setSelected(true);
        mBinding.tvItemCreateTeam.setVisibility(isTeam ? VISIBLE : GONE);
    }
}
