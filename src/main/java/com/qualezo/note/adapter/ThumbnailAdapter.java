/*
 * Shows page thumbnails, with a badge for submitted pages and an optional selection box. Whether
 * the boxes appear is fixed for the whole adapter by the constructor flag, while each box's state
 * comes from the item's own selected flag. Thumbnail taps go out through the child-click listener.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.bean.BookThumbnailBean;
import com.qualezo.note.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThumbnailAdapter extends BaseQuickAdapter<BookThumbnailBean.BookMarkBean, BaseViewHolder> {

    private boolean selectType = false; // true 显示选择框  false 隐藏选择框
    private final Context mContext;

    public ThumbnailAdapter(Context context, List<BookThumbnailBean.BookMarkBean> datas, boolean type) {
        super(R.layout.item_thumbnail, datas);
        this.mContext = context;
        selectType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookThumbnailBean.BookMarkBean item) {
        ImageLoader.loadImage(mContext, item.getShrinkIcon(), (ImageView) helper.getView(R.id.iv_item_thumbnail_pic));
        // Only an isSubmit of exactly 1 shows the badge; 0 or any other value hides it.
        helper.setVisible(R.id.iv_item_thumbnail_submit, item.getIsSubmit() == 1);
        ImageView imageView = helper.getView(R.id.iv_item_thumbnail_select);
        // GONE rather than INVISIBLE, so a hidden box takes no space in the row.
        imageView.setVisibility(selectType ? View.VISIBLE : View.GONE);
        imageView.setSelected(item.isSelected());
        helper.addOnClickListener(R.id.iv_item_thumbnail_pic);
    }
}
