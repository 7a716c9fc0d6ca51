/*
 * Shows notebooks grouped under section headers, with item_note_header for headers and item_note
 * for books. A book whose cover equals GlobalNoteBook.DEFAULT_COVER is drawn as the add-notebook
 * cell with the platform add icon and never the sealed tag. Other books load their cover image and
 * show the tag when isSealed is "1". Each book cell reports both clicks and long clicks on its
 * container.
 */
package com.qualezo.note.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.note.R;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.SectionNoteBook;
import com.qualezo.note.global.GlobalNoteBook;
import com.qualezo.note.util.ImageLoader;

import java.util.List;

/**
 * Notebooks under their section headers; the DEFAULT_COVER tile is the "add a notebook" cell.
 */
public class NoteAdapter extends BaseSectionQuickAdapter<SectionNoteBook, BaseViewHolder> {

    public NoteAdapter(Activity activity, List<SectionNoteBook> data) {
        super(R.layout.item_note, R.layout.item_note_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionNoteBook item) {
        helper.setText(R.id.tv_item_note_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionNoteBook item) {
        CloudBookBean.BookCollectionBean book = item.t;
        if (GlobalNoteBook.DEFAULT_COVER.equals(book.getCover())) {
            helper.setImageResource(R.id.iv_item_note_cover, android.R.drawable.ic_input_add);
            helper.setText(R.id.tv_item_note_name, "添加笔记本");
            // Both branches set the sealed tag, so a recycled view never keeps the previous book's
            // tag.
            helper.setGone(R.id.tv_item_note_sealed, false);
        } else {
            ImageLoader.loadImage(mContext, book.getCover(), helper.getView(R.id.iv_item_note_cover));
            helper.setText(R.id.tv_item_note_name, book.getBookName());
            // Only the exact string "1" shows the tag; null or any other value hides it.
            helper.setGone(R.id.tv_item_note_sealed, "1".equals(book.getIsSealed()));
        }
        helper.addOnClickListener(R.id.cl_item_note_contrainer);
        helper.addOnLongClickListener(R.id.cl_item_note_contrainer);
    }
}
