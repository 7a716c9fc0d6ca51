/*
 * Binds a list of teams or groups to rows. Each row shows a name, either a loaded icon or a
 * portrait built from the members, a marker for entries whose isTeam is 1, and a selection
 * indicator. Selection lives in mapSelect, keyed by item id. onClick toggles an entry and the
 * caller reads the map back through getMapSelect. Every toggle redraws the whole list, so each
 * indicator follows the map.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.GroupPortraitView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class SelectTeamContactFragmentAdapter extends BaseQuickAdapter<MyCreateJoinTeamBean.DataBean, BaseViewHolder> {

    private final Context mContext;
    /**
     * Holds only ids that have been clicked at least once; an absent key and a stored false both
     * mean unselected.
     */
    private final Map<String, Boolean> mapSelect = new ArrayMap<>();

    public SelectTeamContactFragmentAdapter(Context context, List<MyCreateJoinTeamBean.DataBean> datas) {
        super(R.layout.item_last_contast, datas);
        this.mContext = context;
    }

    /**
     * Toggles the selection for key: the first click stores true and later clicks flip the stored
     * value, so three clicks leave it true.
     */
    public void onClick(String key) {
        if (mapSelect.containsKey(key)) {
            mapSelect.put(key, !mapSelect.get(key));
        } else {
            mapSelect.put(key, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the map itself, so the caller sees later toggles, and any change it makes shows on
     * the next rebind.
     */
    public Map<String, Boolean> getMapSelect() {
        return mapSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCreateJoinTeamBean.DataBean item) {
        //设置名字
        helper.setText(R.id.tv_item_select_contact_name, item.getGroupName());
        //设置图片
        String icon = item.getIcon();
        // A null or empty icon falls back to the group portrait built from the user list; for each
        // row, exactly one of the two views is visible.
        if (icon != null && icon.length() > 0) {
            ImageLoader.loadImage(mContext, icon, (ImageView) helper.getView(R.id.iv_item_last_contact_portrait));
            helper.setVisible(R.id.iv_item_last_contact_portrait, true);
            helper.setVisible(R.id.group_item_last_contact_portrait, false);
        } else {
            helper.setVisible(R.id.iv_item_last_contact_portrait, false);
            helper.setVisible(R.id.group_item_last_contact_portrait, true);
            ((GroupPortraitView) helper.getView(R.id.group_item_last_contact_portrait)).setList(item.getUserList());
        }
        item.getId();
        Integer isTeam = item.getIsTeam();
        helper.setVisible(R.id.tv_item_last_contact, isTeam != null && isTeam == 1);
        // containsKey is checked first because get on a missing key returns null, which would fail
        // when unboxed to boolean.
        helper.getView(R.id.iv_item_last_contact_select).setSelected(mapSelect.containsKey(item.getId()) && mapSelect.get(item.getId()));
        // Row clicks are delivered to the item-child click listener; this adapter does not change
        // selection on its own.
        helper.addOnClickListener(R.id.cl_item_select_contact);
    }
}
