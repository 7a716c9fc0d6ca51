/*
 * Binds each string straight into the tv_item_text_simple view of an item_text_simple row, one
 * string per row.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;

import java.util.List;

/**
 * One line of text per row.
 */
public class TextSimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TextSimpleAdapter(List<String> data) {
        super(R.layout.item_text_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_text_simple, item);
    }
}
