/*
 * Response whose data is a list of NoteFormMetaBean entries, null when absent.
 */
package com.qualezo.note.bean;

import java.util.List;

public class NoteBookBean extends BaseBean {

    private List<NoteFormMetaBean> data;

    public List<NoteFormMetaBean> getData() {
        return data;
    }
}
