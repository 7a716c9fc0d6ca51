package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.ContactListBean;

import java.util.List;

/**
 * Phone address book sorted by letter; the first entry of each letter carries the letter row. A tap
 * on an entry offers to add it.
 */
public class ContactListAdapter extends BaseQuickAdapter<ContactListBean, BaseViewHolder> {

    public ContactListAdapter(List<ContactListBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListBean item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean first = position <= 0 || !item.getSortLetters().equals(mData.get(position - 1).getSortLetters());
        helper.setGone(R.id.ll_item_contact_letter, first)
                .setText(R.id.tv_item_contact_letter, item.getSortLetters())
                .setGone(R.id.iv_item_contact_portrait, false)
                .setText(R.id.tv_item_contact_name, item.getName() + "  " + item.getNumber());
        helper.addOnClickListener(R.id.cl_item_contact);
    }

    /**
     * Position of the first entry whose letter is section, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String letter = mData.get(i).getSortLetters();
            if (letter != null && !letter.isEmpty() && letter.toUpperCase().charAt(0) == section) {
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }
}
