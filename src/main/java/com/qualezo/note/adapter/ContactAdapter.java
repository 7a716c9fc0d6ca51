package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.util.ImageLoader;

import java.util.List;

/**
 * Contacts sorted by letter; the first contact of each letter carries the letter row. Collapsing
 * (setExpand) hides the contacts and keeps the letter rows.
 */
public class ContactAdapter extends BaseQuickAdapter<ContactBean.DataBean, BaseViewHolder> {
    private boolean expand = true;

    public ContactAdapter(List<ContactBean.DataBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.DataBean item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean first = position <= 0 || !item.getSortLetters().equals(mData.get(position - 1).getSortLetters());
        helper.setGone(R.id.ll_item_contact_letter, first);
        helper.setText(R.id.tv_item_contact_letter, item.getSortLetters());
        helper.setGone(R.id.cl_item_contact, expand);
        helper.setText(R.id.tv_item_contact_name, item.getName());
        ImageLoader.loadImagePortrait(mContext, item.getFriendIcon(), helper.getView(R.id.iv_item_contact_portrait));
        helper.addOnClickListener(R.id.cl_item_contact, R.id.ll_item_contact_letter);
    }

    /**
     * Adapter position (header included) of the first contact whose letter is section, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String letter = mData.get(i).getSortLetters();
            if (!letter.isEmpty() && letter.toUpperCase().charAt(0) == section) {
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }

    public void setExpand() {
        expand = !expand;
        notifyDataSetChanged();
    }
}
