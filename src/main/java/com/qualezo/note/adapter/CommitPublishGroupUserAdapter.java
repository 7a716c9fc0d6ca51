/*
 * Lists group members under one header row per group, with item_note_header for headers and
 * item_commit_publish for members. A pick is stored as the key getId() + "_" + getGroupId(), so
 * one member under two sections gives two separate keys. The checked and enabled rule on isSubmit
 * matches the team list. getSelectId gives the host the live key list.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.PublishTeacherBean;
import com.qualezo.note.bean.SectionGroupUser;
import com.qualezo.note.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the user's groups under a header per group. A member is selected by the key
 * "id_groupId" (id holds its section's group id); members of a group already handed in to are
 * locked.
 */
public class CommitPublishGroupUserAdapter extends BaseSectionQuickAdapter<SectionGroupUser, BaseViewHolder> {
    private final List<String> mSelect = new ArrayList<>();

    public CommitPublishGroupUserAdapter(Context context, List<SectionGroupUser> data) {
        super(R.layout.item_commit_publish, R.layout.item_note_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionGroupUser item) {
        // Header rows show only the section title.
        helper.setText(R.id.tv_item_note_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionGroupUser item) {
        // Member rows carry their bean in the section item's t field.
        PublishTeacherBean.GroupUserBean user = item.t;
        ImageLoader.loadImagePortrait(mContext, user.getGroupIcon(), helper.getView(R.id.iv_item_commit_publish_icon));
        helper.setText(R.id.tv_item_commit_publish_name, user.getGroupName());
        CheckBox checkBox = helper.getView(R.id.cb_item_commit_publish);
        // For example, getId "g1" and getGroupId "u5" give the key "g1_u5".
        checkBox.setChecked(user.getIsSubmit() != 0 || mSelect.contains(user.getId() + "_" + user.getGroupId()));
        checkBox.setEnabled(user.getIsSubmit() == 0);
        helper.addOnClickListener(R.id.ll_item_commit_publish);
    }

    /**
     * Callers must pass the key in the same id_groupId form built in convert, or the box will not
     * show as checked. One call adds an absent key or removes a present one.
     */
    public void setSelect(String key) {
        if (!mSelect.remove(key)) {
            mSelect.add(key);
        }
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        return mSelect.size();
    }

    public List<String> getSelectId() {
        return mSelect;
    }
}
