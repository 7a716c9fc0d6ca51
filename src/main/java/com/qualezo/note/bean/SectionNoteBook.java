/*
 * Grouped-list row from the adapter library: either a header holding a title string, or an item
 * wrapping a BookCollectionBean.
 */
package com.qualezo.note.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionNoteBook extends SectionEntity<CloudBookBean.BookCollectionBean> {

    public SectionNoteBook(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionNoteBook(CloudBookBean.BookCollectionBean bean) {
        super(bean);
    }
}
