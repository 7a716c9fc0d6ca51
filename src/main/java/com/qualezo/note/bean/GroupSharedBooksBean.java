/*
 * Response listing shared books as CloudBookBean.BookCollectionBean entries, so they share that
 * class's fields and its cover setter.
 */
package com.qualezo.note.bean;

import java.util.List;

public class GroupSharedBooksBean extends BaseBean {

    private List<CloudBookBean.BookCollectionBean> data;

    public List<CloudBookBean.BookCollectionBean> getData() {
        return data;
    }
}
