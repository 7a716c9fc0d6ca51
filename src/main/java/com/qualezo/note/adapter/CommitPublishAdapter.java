/*
 * Binds teams to item_commit_publish rows and keeps the groupIds the user ticked in mSelect. A
 * row's box is checked if the team was already handed in to (isSubmit not 0) or its groupId is in
 * mSelect. The box is enabled only when isSubmit is 0. The host reads the picks through
 * getSelectCount and getSelectId.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.PublishTeacherBean;
import com.qualezo.note.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Teams a task can be handed in to; a team already handed in to shows checked and locked.
 * setSelect toggles a team by its groupId.
 */
public class CommitPublishAdapter extends BaseQuickAdapter<PublishTeacherBean.GroupUserBean, BaseViewHolder> {
    /**
     * Ticked groupIds in the order they were added; binding a submitted team never adds it here.
     */
    private final List<String> mSelect = new ArrayList<>();

    public CommitPublishAdapter(Context context, List<PublishTeacherBean.GroupUserBean> data) {
        super(R.layout.item_commit_publish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishTeacherBean.GroupUserBean item) {
        ImageLoader.loadImagePortrait(mContext, item.getGroupIcon(), helper.getView(R.id.iv_item_commit_publish_icon));
        helper.setText(R.id.tv_item_commit_publish_name, item.getGroupName());
        CheckBox checkBox = helper.getView(R.id.cb_item_commit_publish);
        checkBox.setChecked(item.getIsSubmit() != 0 || mSelect.contains(item.getGroupId()));
        checkBox.setEnabled(item.getIsSubmit() == 0);
        helper.addOnClickListener(R.id.ll_item_commit_publish);
    }

    public void setSelect(String groupId) {
        // remove returns false when the id was absent, so one call toggles: absent ids are added,
        // present ones removed, and no id is held twice.
        if (!mSelect.remove(groupId)) {
            mSelect.add(groupId);
        }
        // Rebinds every row because only the id, not its position, is known here.
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        return mSelect.size();
    }

    public List<String> getSelectId() {
        // Returns the live list, so later setSelect calls change what the caller holds.
        return mSelect;
    }
}
