/*
 * Checks two util helpers on the plain JVM. The first is PinyinComparator's ordering of contact
 * beans. The second is TimeUtil's round trip from formatted schedule text back to year, month,
 * day, hour and minute fields.
 */
package com.qualezo.note.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.qualezo.note.bean.ContactBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class UtilRulesTest {

    private static ContactBean.DataBean contact(String name, String letter) {
        ContactBean.DataBean bean = new ContactBean.DataBean();
        bean.setName(name);
        bean.setSortLetters(letter);
        return bean;
    }

    @Test
    public void contactsSortByInitialThenPinyinWithOthersLast() {
        List<ContactBean.DataBean> list = new ArrayList<>();
        list.add(contact("张伟", "Z"));
        list.add(contact("123", "#"));
        list.add(contact("刘洋", "L"));
        list.add(contact("Amy", "A"));
        list.add(contact("李娜", "L"));
        // The expected order puts A before L before Z by sort letter. Within L, 李娜 comes before
        // 刘洋, and the # entry comes last.
        Collections.sort(list, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (ContactBean.DataBean bean : list) {
            names.add(bean.getName());
        }
        assertEquals(List.of("Amy", "李娜", "刘洋", "张伟", "123"), names);
    }

    @Test
    public void scheduleTimeTextParsesBackToTheWheelFields() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so MARCH is 2 here, while getCurrentTime reports that month
        // as 3.
        calendar.set(2026, Calendar.MARCH, 5, 9, 30, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String text = TimeUtil.getDateWithMinute(calendar.getTimeInMillis());
        assertEquals("2026-03-05 09:30", text);
        assertArrayEquals(new int[]{2026, 3, 5, 9, 30}, TimeUtil.getCurrentTime(TimeUtil.getLongTime(text)));
        // Text holding only the date parses back with hour 0 and minute 0.
        assertArrayEquals(new int[]{2026, 3, 5, 0, 0}, TimeUtil.getCurrentTime(TimeUtil.getLongTime(TimeUtil.getDateWithYearMonthDay(calendar.getTimeInMillis()))));
    }
}
