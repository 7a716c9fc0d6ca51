/*
 * Binds search results, each showing a portrait, a user name and a content snippet, with the whole
 * row registered as a child click target. When no icon URL is set, it shows a default background
 * and overlays up to the last two characters of the name.
 */
package com.qualezo.note.adapter;

import com.qualezo.note.R;
import com.qualezo.note.bean.SearchBean;
import com.qualezo.note.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LayoutSearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    public LayoutSearchAdapter(List<SearchBean> data) {
        super(R.layout.item_find_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {

        helper.addOnClickListener(R.id.cl_item_find_message);

        String icon = item.getUserIcon();
        String userName = item.getUserName();

        if (icon != null && icon.length() > 0) {
            ImageLoader.loadImage(mContext, icon, helper.getView(R.id.iv_item_find_message_portrait));
            helper.setVisible(R.id.tv_item_find_message_name_on_portrait, false);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, helper.getView(R.id.iv_item_find_message_portrait));
            helper.setVisible(R.id.tv_item_find_message_name_on_portrait, true);
            // "Alice" yields "ce". This branch needs a non-null user name.
            String t = userName.length() <= 2 ? userName : userName.substring(userName.length() - 2);
            helper.setText(R.id.tv_item_find_message_name_on_portrait, t);
        }
        helper.setText(R.id.tv_item_find_message_name, userName);
        helper.setText(R.id.tv_item_find_message_content, item.getContent());
    }
}
