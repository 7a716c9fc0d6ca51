/*
 * Binds a member list with a portrait, a name and a select indicator for each member, tracked by
 * friend id. onClick toggles an id in mapSelect and rebinds every row, so the indicator updates at
 * once. getMapSelect exposes the map so the caller can collect the chosen ids.
 */
package com.qualezo.note.adapter;

import android.util.ArrayMap;

import com.qualezo.note.R;
import com.qualezo.note.bean.MemberListBean;
import com.qualezo.note.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class MemberListAdapter extends BaseQuickAdapter<MemberListBean.DataBean, BaseViewHolder> {

    /**
     * A false value means deselected. Ids stay in the map after they are toggled off.
     */
    private final Map<String, Boolean> mapSelect = new ArrayMap<>();

    public MemberListAdapter(List<MemberListBean.DataBean> data) {
        super(R.layout.item_member_list, data);
    }

    /**
     * The first call for an id selects it and later calls flip it. Callers must pass the friend
     * id, since convert looks up selection by getFriendId.
     */
    public void onClick(String targetId) {
        if (!mapSelect.containsKey(targetId)) {
            mapSelect.put(targetId, true);
        } else {
            mapSelect.put(targetId, !mapSelect.get(targetId));
        }
        // Rebinds all rows, not only the one whose selection changed.
        notifyDataSetChanged();
    }

    public Map<String, Boolean> getMapSelect() {
        return mapSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean.DataBean item) {

        String icon = item.getFriendIcon();
        String userName = item.getName();

        if (icon != null && icon.length() > 0) {
            ImageLoader.loadImage(mContext, icon, helper.getView(R.id.iv_item_member_list_portrait));
            helper.setVisible(R.id.tv_item_member_list_name_on_portrait, false);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, helper.getView(R.id.iv_item_member_list_portrait));
            helper.setVisible(R.id.tv_item_member_list_name_on_portrait, true);
            // "ABCD" gives "CD". This branch needs a non-null name.
            String t = userName.length() <= 2 ? userName : userName.substring(userName.length() - 2);
            helper.setText(R.id.tv_item_member_list_name_on_portrait, t);
        }

        helper.setText(R.id.tv_item_member_list_name, userName);
        helper.addOnClickListener(R.id.cl_item_member_list);

        // containsKey is checked first so an absent id reads as unselected instead of unboxing
        // null.
        helper.getView(R.id.iv_item_member_list_select).setSelected(mapSelect.containsKey(item.getFriendId()) && mapSelect.get(item.getFriendId()));
    }

}
