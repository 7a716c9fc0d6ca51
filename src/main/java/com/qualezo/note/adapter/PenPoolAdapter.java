/*
 * Binds each found pen's name into a one-line item_text_simple row; this adapter registers no
 * click child.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.PenBean;

import java.util.List;

/**
 * Pens found nearby, by name (landscape grid); a tap connects.
 */
public class PenPoolAdapter extends BaseQuickAdapter<PenBean, BaseViewHolder> {

    public PenPoolAdapter(List<PenBean> data) {
        super(R.layout.item_text_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PenBean item) {
        helper.setText(R.id.tv_item_text_simple, item.getName());
    }
}
