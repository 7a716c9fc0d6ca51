/*
 * Sorts address-book entries with the same sort-letter and pinyin rules as PinyinComparator by
 * delegating to its static compare.
 */
package com.qualezo.note.util;

import com.qualezo.note.bean.ContactListBean;

import java.util.Comparator;

/**
 * 通讯录联系人排序，规则同 PinyinComparator
 */
public class PinyinContactListComparator implements Comparator<ContactListBean> {

    @Override
    public int compare(ContactListBean o1, ContactListBean o2) {
        return PinyinComparator.compare(o1.getSortLetters(), o1.getName(), o2.getSortLetters(), o2.getName());
    }
}
