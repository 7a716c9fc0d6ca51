/*
 * Shows bookmarked pages as thumbnails with a page label and an optional check mark. setSelectType
 * switches the whole list between browsing and selecting and rebinds every row. Each item's own
 * selected flag sets the check state.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarkAdapter extends BaseQuickAdapter<BookMarkBean.DataBean, BaseViewHolder> {

    private boolean selectType = false;
    /**
     * The context passed in is stored in this field, which hides the base adapter's mContext
     * inside this class.
     */
    private final Context mContext;

    public MarkAdapter(Context context, List<BookMarkBean.DataBean> data) {
        super(R.layout.item_mark, data);
        mContext = context;
    }

    public void setSelectType(boolean flag) {
        selectType = flag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMarkBean.DataBean item) {
        ImageLoader.loadImage(mContext, item.getShrinkIcon(), helper.getView(R.id.iv_item_mark_pic));

        ImageView view = helper.getView(R.id.iv_item_mark_select);
        // The same visibility is set directly and then again through the helper, which has the
        // same effect.
        view.setVisibility(selectType ? View.VISIBLE : View.GONE);
        helper.setVisible(R.id.iv_item_mark_select, selectType);
        // page_index is a format string filled with the item's exercise page number.
        helper.setText(R.id.tv_item_mark_page, String.format(mContext.getString(R.string.page_index), item.getExercisePage()));
        view.setSelected(item.isSelected());

        helper.addOnClickListener(R.id.iv_item_mark_pic);
    }
}
