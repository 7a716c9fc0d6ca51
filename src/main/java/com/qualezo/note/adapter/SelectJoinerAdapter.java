/*
 * Lists the chosen Rong IM conversations by their conversation title in item_text_simple rows,
 * with no click handling of its own.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;

import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * The chats chosen to join a schedule, by name.
 */
public class SelectJoinerAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public SelectJoinerAdapter(List<Conversation> data) {
        super(R.layout.item_text_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        helper.setText(R.id.tv_item_text_simple, item.getConversationTitle());
    }
}
