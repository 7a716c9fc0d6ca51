/*
 * Shows book covers in a list and keeps one of them picked at a time. Tapping a row stores that
 * item as selectedBean and redraws the list. Each row shows its check mark only when it is that
 * same object. getCurrentBook returns the pick, or null before any tap.
 */
package com.qualezo.note.adapter;

import android.view.View;
import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.global.GlobalNoteBook;
import com.qualezo.note.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareBookAdapter extends BaseQuickAdapter<CloudBookBean.BookCollectionBean, BaseViewHolder> {

    private List<CloudBookBean.BookCollectionBean> datas;
    private CloudBookBean.BookCollectionBean selectedBean;

    public ShareBookAdapter(int layoutResId, List<CloudBookBean.BookCollectionBean> data) {
        super(layoutResId, data);
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudBookBean.BookCollectionBean item) {
        // Items whose cover equals the default marker get the bundled add-cover drawable instead
        // of having the marker loaded as an image address.
        if (GlobalNoteBook.DEFAULT_COVER.equals(item.getCover())) {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_add_cover, (ImageView) helper.getView(R.id.iv_item_note_cover));
        } else {
            ImageLoader.loadImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_item_note_cover));
        }

        helper.getView(R.id.cl_item_note_contrainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBean = item;
                notifyDataSetChanged();
            }
        });

        // The comparison is by reference, so after the list is filled with new objects no row
        // shows as selected, while getCurrentBook still returns the old item.
        helper.setVisible(R.id.iv_item_note_selected, item == selectedBean);
    }

    public CloudBookBean.BookCollectionBean getCurrentBook() {
        return selectedBean;
    }
}
