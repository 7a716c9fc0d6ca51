/*
 * Orders contacts by sort letter, then by name spelled out in pinyin. The static compare is shared
 * with the address-book comparator, so both lists sort the same way.
 */
package com.qualezo.note.util;

import com.qualezo.note.bean.ContactBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;

/**
 * 联系人按首字母排序，"#" 排在字母之后；同一字母内按姓名拼音排序
 */
public class PinyinComparator implements Comparator<ContactBean.DataBean> {

    @Override
    public int compare(ContactBean.DataBean o1, ContactBean.DataBean o2) {
        return compare(o1.getSortLetters(), o1.getName(), o2.getSortLetters(), o2.getName());
    }

    static int compare(String letter1, String name1, String letter2, String name2) {
        // "#" against "A" returns 1, so "#" goes last; when both or neither are "#", the letters
        // are compared directly.
        boolean other1 = "#".equals(letter1);
        boolean other2 = "#".equals(letter2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = letter1.compareTo(letter2);
        return result != 0 ? result : pinyin(name1).compareTo(pinyin(name2));
    }

    private static String pinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // Tone digits make identical syllables order by tone, so "ma1 " sorts before "ma3 ".
        format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
        StringBuilder builder = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] pinyins = null;
            try {
                // Characters with no pinyin, such as Latin letters and digits, give null and are
                // used lowercased instead; characters with several readings take their first
                // reading.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(Character.toLowerCase(c))).append(' ');
        }
        return builder.toString();
    }
}
