/*
 * Shows the page labels in a strip and highlights the one at selectPosition with white text on a
 * blue background; the others get dark text on a transparent background.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;

import java.util.List;

/**
 * The page strip: page numbers and "..." gaps; the selected label is highlighted.
 */
public class PageMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Data index of the highlighted label, 0 until set. convert subtracts the header count so it
     * compares against data positions.
     */
    private int selectPosition;

    public PageMenuAdapter(Context context, List<String> data) {
        super(R.layout.item_page_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean selected = helper.getLayoutPosition() - getHeaderLayoutCount() == selectPosition;
        helper.setText(R.id.tv_item_page_menu, item)
                .setTextColor(R.id.tv_item_page_menu, selected ? Color.WHITE : Color.parseColor("#333333"));
        helper.getView(R.id.tv_item_page_menu).setBackgroundColor(selected ? Color.parseColor("#2D7CF6") : Color.TRANSPARENT);
        helper.addOnClickListener(R.id.tv_item_page_menu);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Rebinds all rows so both the old and the new highlight are redrawn.
        notifyDataSetChanged();
    }
}
