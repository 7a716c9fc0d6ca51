package com.qualezo.note.util;

public class NumberUtil {

    public static boolean isInteger(String str) {
        // Accepts an optional minus sign followed by digits only: "-12" passes, while "+1" and
        // "1.0" fail.
        return str != null && str.matches("-?\\d+");
    }

    /**
     * 小数取整数部分，无法解析时为 0
     */
    public static int parseInt(String str) {
        try {
            // Truncates toward zero, so "3.7" gives 3 and "-3.7" gives -3; null and unparseable
            // text end in the catch.
            return (int) Double.parseDouble(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
