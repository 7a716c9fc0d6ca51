/*
 * Binds group members to item_member_select rows for choosing managers. Current managers come in
 * as mListManager and stay checked and disabled. Other members are toggled by click(friendId),
 * which records the state in mMapSelect. The host reads mMapSelect to learn which members were
 * ticked or unticked.
 */
package com.qualezo.note.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group members to make or unmake managers. Members in the manager list show checked and cannot
 * be toggled; click toggles a member by friendId.
 */
public class GroupManagerListAdapter extends BaseQuickAdapter<GroupInfoBean.TeamUserBean, BaseViewHolder> {
    private final List<String> mListManager;
    /**
     * Maps friendId to its toggled state; an entry set back to false stays in the map rather than
     * being removed.
     */
    private final Map<String, Boolean> mMapSelect = new HashMap<>();

    public GroupManagerListAdapter(List<GroupInfoBean.TeamUserBean> data, List<String> listManager) {
        super(R.layout.item_member_select, data);
        mListManager = listManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.TeamUserBean item) {
        ImageLoader.loadImagePortrait(mContext, item.getFriendIcon(), helper.getView(R.id.iv_item_member_select_icon));
        helper.setText(R.id.tv_item_member_select_name, item.getName());
        CheckBox checkBox = helper.getView(R.id.cb_item_member_select);
        boolean manager = mListManager.contains(item.getFriendId());
        // Boolean.TRUE.equals treats a missing entry as unchecked and avoids unboxing null.
        checkBox.setChecked(manager || Boolean.TRUE.equals(mMapSelect.get(item.getFriendId())));
        checkBox.setEnabled(!manager);
        helper.addOnClickListener(R.id.ll_item_member_select);
    }

    public void click(String friendId) {
        // A missing entry counts as false, so the first click stores true and the next one false.
        mMapSelect.put(friendId, !Boolean.TRUE.equals(mMapSelect.get(friendId)));
        notifyDataSetChanged();
    }

    public Map<String, Boolean> getMapSelect() {
        return mMapSelect;
    }
}
