/*
 * Row type for a sectioned list built on the adapter library's SectionEntity. The first
 * constructor passes an isHeader flag and a header string to the parent; the second wraps a
 * PublishTeacherBean.GroupUserBean as the row's item.
 */
package com.qualezo.note.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionGroupUser extends SectionEntity<PublishTeacherBean.GroupUserBean> {

    public SectionGroupUser(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionGroupUser(PublishTeacherBean.GroupUserBean bean) {
        super(bean);
    }
}
