/*
 * Draws a list of teams, choosing one of four row styles from the team type: PERSONAL, SUB_ITEM,
 * ADD_ITEM, or any other value as a regular team. The first three show a fixed avatar image and
 * hide the unread badge. Regular teams show either their icon or a background with the name text,
 * plus an unread badge. The name uses color_638bfb when the PERSONAL or regular item is active and
 * color_9d9d9d otherwise; SUB_ITEM and ADD_ITEM rows always use color_9d9d9d. The listener passed
 * to setOnClickListener is only stored.
 */
package com.qualezo.note.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.global.TeamTypeEnum;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.LayoutLeftMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧团队名称适配器
 */
public class TeamAdapter extends BaseQuickAdapter<UserGroupBean, BaseViewHolder> {

    private LayoutLeftMenu.OnClickListener mListener;

    /**
     * Holds the list given to the second constructor and starts empty with the no-argument one;
     * convert gets its items from the base class instead.
     */
    private List<UserGroupBean> mList = new ArrayList<>();

    public TeamAdapter() {
        super(R.layout.item_group);
    }

    public TeamAdapter(List<UserGroupBean> datas) {
        super(R.layout.item_group, datas);
        mList = datas;
    }

    public void setOnClickListener(LayoutLeftMenu.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGroupBean item) {
        // The type is matched against the enum numbers in order, and any value other than the
        // three special ones falls through to the regular-team branch.
        if (item.getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {//个人空间
            // Each branch sets the background, first-name text and avatar visibility because
            // recycled rows keep whatever visibility their previous item left.
            helper.setVisible(R.id.view_team_bg, false);
            helper.setVisible(R.id.tv_team_name_first, false);
            helper.setVisible(R.id.iv_team_avatar, true);
            helper.setImageResource(R.id.iv_team_avatar, R.mipmap.ic_launcher);
            helper.setText(R.id.tv_team_name, item.getTeamName());
            if (item.isActive()) {
                helper.setTextColor(R.id.tv_team_name, ContextCompat.getColor(MyApplication.getInstance(), R.color.color_638bfb));
            } else {
                helper.setTextColor(R.id.tv_team_name, ContextCompat.getColor(MyApplication.getInstance(), R.color.color_9d9d9d));
            }
            // setGone with false hides the unread badge entirely, so it takes no space.
            helper.setGone(R.id.tv_item_count, false);
        } else if (item.getTeamType() == TeamTypeEnum.SUB_ITEM.getNum()) {//提交作业
            helper.setVisible(R.id.view_team_bg, false);
            helper.setVisible(R.id.tv_team_name_first, false);
            helper.setVisible(R.id.iv_team_avatar, true);
            helper.setImageResource(R.id.iv_team_avatar, R.drawable.icon_team_submiss);
            helper.setText(R.id.tv_team_name, item.getTeamName());
            helper.setTextColor(R.id.tv_team_name, ContextCompat.getColor(MyApplication.getInstance(), R.color.color_9d9d9d));
            helper.setGone(R.id.tv_item_count, false);
        } else if (item.getTeamType() == TeamTypeEnum.ADD_ITEM.getNum()) {//添加团队
            helper.setVisible(R.id.view_team_bg, false);
            helper.setVisible(R.id.tv_team_name_first, false);
            helper.setVisible(R.id.iv_team_avatar, true);
            helper.setImageResource(R.id.iv_team_avatar, R.drawable.icon_team_add);
            helper.setText(R.id.tv_team_name, item.getTeamName());
            helper.setTextColor(R.id.tv_team_name, ContextCompat.getColor(MyApplication.getInstance(), R.color.color_9d9d9d));
            helper.setGone(R.id.tv_item_count, false);
        } else {//团队
            // The badge shows only when the unread count is above zero: 3 shows "3" and 0 hides
            // it. The text is set either way.
            helper.setGone(R.id.tv_item_count, item.getUnRead() > 0);
            helper.setText(R.id.tv_item_count, String.valueOf(item.getUnRead()));
            ImageView imageView = helper.getView(R.id.iv_team_avatar);
            if (TextUtils.isEmpty(item.getIcon())) {
                // INVISIBLE rather than GONE keeps the avatar's space in the layout while the
                // background and name text are shown instead.
                imageView.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.view_team_bg, true);
                helper.setVisible(R.id.tv_team_name_first, true);
            } else {
                imageView.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.view_team_bg, false);
                helper.setVisible(R.id.tv_team_name_first, false);
                ImageLoader.loadImage(mContext, item.getIcon(), imageView);
            }
            helper.setText(R.id.tv_team_name, item.getTeamName());
            // The full name also goes into the first-name view; how much of it shows depends on
            // that view's layout.
            helper.setText(R.id.tv_team_name_first, item.getTeamName());
            if (item.isActive()) {
                helper.setTextColor(R.id.tv_team_name, ContextCompat.getColor(MyApplication.getInstance(), R.color.color_638bfb));
            } else {
                helper.setTextColor(R.id.tv_team_name, ContextCompat.getColor(MyApplication.getInstance(), R.color.color_9d9d9d));
            }
        }
    }


}
