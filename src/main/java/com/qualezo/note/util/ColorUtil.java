/*
 * Converts between color strings and ARGB ints.
 */
package com.qualezo.note.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    /**
     * "#RRGGBB" 或 "#AARRGGBB"，空值为黑色
     */
    public static int hex2Int(String hex) {
        return TextUtils.isEmpty(hex) ? Color.BLACK : Color.parseColor(hex);
    }

    public static String int2Hex(int color) {
        // Always gives eight uppercase digits including alpha: opaque black becomes "#FF000000",
        // which hex2Int reads back.
        return String.format("#%08X", color);
    }
}
