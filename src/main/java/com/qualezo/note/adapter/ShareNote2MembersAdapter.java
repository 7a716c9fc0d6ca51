/*
 * Lists group members, each with an icon showing whether a note is shared with them. The shared
 * flag lives on each bean, so toggling a row changes the data itself. After each toggle, the
 * optional listener gets the new count of shared members and the list is redrawn. refreshCountNum
 * pushes the same count on demand, and getTotalDatas collects the user ids of the shared members.
 */
package com.qualezo.note.adapter;

import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.ShareNoteGroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareNote2MembersAdapter extends BaseQuickAdapter<ShareNoteGroupBean.GroupUserBean, BaseViewHolder> {
    private OnSelectedChange listener;

    /**
     * Receives the number of members currently marked as shared.
     */
    public interface OnSelectedChange {
        public void onItemChange(int count);
    }

    public ShareNote2MembersAdapter(int layoutResId, List<ShareNoteGroupBean.GroupUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareNoteGroupBean.GroupUserBean item) {
        if (item.isShared()) {
            helper.setImageResource(R.id.iv_item_user_checked, R.drawable.icon_share_note_group_checked);
        } else {
            helper.setImageResource(R.id.iv_item_user_checked, R.drawable.icon_share_note_group_unchecked);
        }
        helper.setText(R.id.tv_item_user_name_text, item.getName());
        helper.setText(R.id.tv_item_user_name_text_full, item.getName());
        helper.getView(R.id.cl_item_user_contrainer).setOnClickListener(view -> {
            // The flag flips before counting, so the listener sees the count including this tap:
            // with two members shared, checking a third reports 3.
            item.setShared(!item.isShared());
            if (listener != null)
                listener.onItemChange(getSelectedCount());
            notifyDataSetChanged();
        });
    }

    /**
     * Returns null, not an empty list, when there is no data; with data but nobody shared, it
     * returns an empty list.
     */
    public List<String> getTotalDatas() {
        if (mData != null && mData.size() > 0) {
            List<String> sharedUserIds = new ArrayList<>();
            for (ShareNoteGroupBean.GroupUserBean groupUserBean : mData){
                if (groupUserBean.isShared()){
                    sharedUserIds.add(groupUserBean.getUserId());
                }
            }
            return sharedUserIds;
        }

        return null;
    }

    /**
     * Walks the whole list on every call and returns 0 for null or empty data.
     */
    private int getSelectedCount() {
        int count = 0;
        if (mData != null && mData.size() > 0) {
            for (ShareNoteGroupBean.GroupUserBean groupUserBean : mData)
                if (groupUserBean.isShared())
                    count += 1;
        }
        return count;
    }

    public void setOnSelcetedChangeListener(OnSelectedChange listener) {
        this.listener = listener;
    }

    public void refreshCountNum() {
        if (listener != null)
            listener.onItemChange(getSelectedCount());
    }
}
