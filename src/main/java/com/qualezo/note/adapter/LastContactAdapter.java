/*
 * Binds recent private and group conversations into rows the user can select, and keeps a
 * selection map by target id that survives rebinding. Each row's name and portrait come from a
 * contact entry cached in TemporaryEntity under the conversation's target id, and a row with no
 * cached entry is blanked. Callers toggle a row with onClick and then refresh just its check mark
 * by notifying an item change with a non-empty payload. onBindViewHolder handles that case by
 * touching only the select icon. mList mirrors the adapter's data so that path can find the target
 * id by position.
 */
package com.qualezo.note.adapter;

import android.util.ArrayMap;

import com.qualezo.note.R;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.GroupPortraitView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Map;

public class LastContactAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    /**
     * Selection state by conversation target id. A missing key means unselected, and a deselected
     * id stays in the map with false, so callers reading getMapSelect must check the value, not
     * just the key.
     */
    private final Map<String, Boolean> mapSelect = new ArrayMap<>();

    public LastContactAdapter(List<Conversation> data) {
        super(R.layout.item_last_contast, data);
        // Kept alongside the base adapter's data so the payload refresh path can index it.
        // setNewData replaces both together, so they stay the same list.
        this.mList = data;
    }

    private List<Conversation> mList;

    @Override
    public void setNewData(List<Conversation> data) {
        super.setNewData(data);
        mList = data;
    }

    /**
     * The first call for an id selects it and each later call flips it. Nothing is notified here,
     * so the caller has to trigger a rebind or a payload change for the check mark to update.
     */
    public void onClick(String targetId) {
        if (mapSelect.containsKey(targetId)) {
            mapSelect.put(targetId, !mapSelect.get(targetId));
        } else {
            mapSelect.put(targetId, true);
        }
    }

    public Map<String, Boolean> getMapSelect() {
        return mapSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {

        String targetId = item.getTargetId();
        // Boolean.TRUE.equals reads an absent key as unselected without unboxing null.
        helper.getView(R.id.iv_item_last_contact_select).setSelected(Boolean.TRUE.equals(mapSelect.get(targetId)));
        // Conversations with no cached contact entry show no name, portrait or team label, and
        // bind nothing further.
        MessageGroupInfoBean.DataBean recentContact = TemporaryEntity.getInstance().getMapRecentContact(targetId);
        if (recentContact == null) {
            helper.setText(R.id.tv_item_select_contact_name, "");
            helper.setVisible(R.id.iv_item_last_contact_portrait, false);
            helper.setVisible(R.id.group_item_last_contact_portrait, false);
            helper.setVisible(R.id.tv_item_select_contact_name_on_portrait, false);
            helper.setVisible(R.id.tv_item_last_contact, false);
            return;
        }

        // Only private and group conversations get a name and portrait bound. Other types fall
        // through with just the team label and the click target set.
        if (Conversation.ConversationType.PRIVATE == item.getConversationType()) {
            parsePrivate(helper, recentContact);
        } else if (Conversation.ConversationType.GROUP == item.getConversationType()) {
            parseGroup(helper, recentContact);
        }

        if (recentContact != null) {
            // The team label shows only when the cached entry has user info and that info is
            // flagged as a team.
            helper.setVisible(R.id.tv_item_last_contact, recentContact.getUserInfo() != null && recentContact.getUserInfo().isTeam());
        } else {
            helper.setVisible(R.id.tv_item_last_contact, false);
        }

        // Registers the whole row as a child click target, so the host's item-child listener
        // receives taps on it.
        helper.addOnClickListener(R.id.cl_item_select_contact);

    }

    /**
     * With a non-empty icon URL it loads that image and hides the overlay. Otherwise it draws a
     * fixed background and overlays the last two characters of the name: "ABCD" shows "CD", and
     * names of two or fewer characters show whole. The group mosaic is hidden in both cases.
     */
    private void parsePrivate(BaseViewHolder helper, MessageGroupInfoBean.DataBean recentContact) {
        String icon = recentContact.getUserIcon();
        String userName = recentContact.getName();

        if (icon != null && icon.length() > 0) {
            ImageLoader.loadImage(mContext, icon, helper.getView(R.id.iv_item_last_contact_portrait));
            helper.setVisible(R.id.tv_item_select_contact_name_on_portrait, false);
            helper.setVisible(R.id.iv_item_last_contact_portrait, true);
            helper.setVisible(R.id.group_item_last_contact_portrait, false);
        } else {
            String t = userName.length() <= 2 ? userName : userName.substring(userName.length() - 2);
            ImageLoader.loadImage(mContext, R.drawable.bg_item_calendar_gregorian,
                    helper.getView(R.id.iv_item_last_contact_portrait));
            helper.setVisible(R.id.tv_item_select_contact_name_on_portrait, true);
            helper.setText(R.id.tv_item_select_contact_name_on_portrait, t);
            helper.setVisible(R.id.iv_item_last_contact_portrait, true);
            helper.setVisible(R.id.group_item_last_contact_portrait, false);
        }

        helper.setText(R.id.tv_item_select_contact_name, userName);
    }

    /**
     * Groups never show the name overlay. Without an icon, the single portrait is swapped for a
     * GroupPortraitView filled from the member list, so that branch needs the cached entry's user
     * info to be present.
     */
    private void parseGroup(BaseViewHolder helper, MessageGroupInfoBean.DataBean recentContact) {
        String icon = recentContact.getUserIcon();
        String userName = recentContact.getName();
        helper.setVisible(R.id.tv_item_select_contact_name_on_portrait, false);
        if (icon != null && icon.length() > 0) {
            ImageLoader.loadImage(mContext, icon, helper.getView(R.id.iv_item_last_contact_portrait));
            helper.setVisible(R.id.iv_item_last_contact_portrait, true);
            helper.setVisible(R.id.group_item_last_contact_portrait, false);
        } else {
            helper.setVisible(R.id.iv_item_last_contact_portrait, false);
            helper.setVisible(R.id.group_item_last_contact_portrait, true);
            GroupPortraitView groupView = helper.getView(R.id.group_item_last_contact_portrait);
            groupView.setList(recentContact.getUserInfo().getUserList());
        }

        helper.setText(R.id.tv_item_select_contact_name, userName);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {

        // The base class binds first. With an empty payload, the two-argument overload binds the
        // row again in full, while a non-empty payload only refreshes the select icon.
        super.onBindViewHolder(holder, position, payloads);

        if (payloads.isEmpty()) {  //payloads 为空，全部刷新
            onBindViewHolder(holder, position);
        } else {
            //选中状态改变，刷新
            String targetId = mList.get(position - getHeaderLayoutCount()).getTargetId();
            // Adapter positions count header rows, so subtracting getHeaderLayoutCount gives the
            // index in mList. With one header, position 3 reads mList.get(2).
            holder.getView(R.id.iv_item_last_contact_select).setSelected(mapSelect.containsKey(targetId) && mapSelect.get(targetId));
        }

    }

}
